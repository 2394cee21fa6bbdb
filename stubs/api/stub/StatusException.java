/*
 * Part of the stand-in for the app's video API: an answer other than 200, with its status.
 */
package stub;

class StatusException extends Exception {
    final int status;

    StatusException(int status, String message) {
        super(message);
        this.status = status;
    }
}
