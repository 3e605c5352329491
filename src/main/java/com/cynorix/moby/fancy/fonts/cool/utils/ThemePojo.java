/*
 * Immutable record of one theme: a name, three colours and a key, all fixed in the constructor.
 * The colours are held as strings, so turning them into colour values is up to the code that reads
 * them.
 */
package com.cynorix.moby.fancy.fonts.cool.utils;

public class ThemePojo {
    private String name;
    private String backgroundColor;
    private String keyColor;
    private String textColor;
    private String key;

    /**
     * No argument is checked, so the getters return nulls or any strings exactly as passed.
     */
    public ThemePojo(String name, String backgroundColor, String keyColor, String textColor, String key) {
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.keyColor = keyColor;
        this.textColor = textColor;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getKeyColor() {
        return keyColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getKey() {
        return key;
    }
}
