/*
 * Gson type token capturing List<ChannelProgramme>, a generic type a class literal cannot express
 * after erasure.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.ChannelProgramme;

import java.util.List;

class MenuItemsTypeToken extends TypeToken<List<ChannelProgramme>> {
    final MenuLoader loader;

    MenuItemsTypeToken(MenuLoader loader) {
        this.loader = loader;
    }
}
