package com.calrenix.app;

import com.google.b.c.a;
import com.calrenix.app.json.CRMenuItem;

import java.util.List;

/**
 * Captures the menu list type for Gson.
 */
class MenuItemsTypeToken extends a<List<CRMenuItem>> {
    final MenuLoader loader;

    MenuItemsTypeToken(MenuLoader loader) {
        this.loader = loader;
    }
}
