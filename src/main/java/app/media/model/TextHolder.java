/*
 * Mutable holder for one text value, which stays null until set.
 */
package app.media.model;

public class TextHolder {

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
