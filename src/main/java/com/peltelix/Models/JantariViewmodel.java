/*
 * Keeps two Android View references together; they are set once through the constructor and read
 * back through getters, with no JSON mapping.
 */
package com.peltelix.Models;

import android.view.View;

public class JantariViewmodel {

    public View viewtext;
    public View viewetxt;

    public JantariViewmodel(View viewtext, View viewetxt) {
        this.viewtext = viewtext;
        this.viewetxt = viewetxt;
    }

    public View getViewtext() {
        return viewtext;
    }

    public View getViewetxt() {
        return viewetxt;
    }
}
