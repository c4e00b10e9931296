// Stand-in for the material-dialogs library's dialog theme choice.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
