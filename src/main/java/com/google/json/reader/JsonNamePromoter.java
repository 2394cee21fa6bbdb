/*
 * Lets a name token be consumed as a string value by rewriting the reader's stored peek code. Tree
 * readers handle this themselves; other readers peek first if needed and then remap the code.
 */
package com.google.json.reader;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;

final class JsonNamePromoter extends JsonReaderInternalAccess {

    // Turns a pending name token into the matching string value token
    @Override
    public void promoteNameToValue(JsonReader reader) {
        if (reader instanceof JsonTreeReader) {
            ((JsonTreeReader) reader).promoteNameToValue();
            return;
        }
        int p = reader.peeked;
        // When peeked is 0, access$2400 supplies the code instead.
        if (p == 0) {
            p = JsonReader.access$2400(reader);
        }
        // Codes are remapped 13 to 9, 12 to 8 and 14 to 10. Any other code throws, and the message
        // reports peek() and the current position.
        if (p == 13) {
            reader.peeked = 9;
        } else if (p == 12) {
            reader.peeked = 8;
        } else if (p == 14) {
            reader.peeked = 10;
        } else {
            throw new IllegalStateException("Expected a name but was " + reader.peek() + "  at line " + reader.getLineNumber() + " column " + reader.getColumnNumber());
        }
    }
}
