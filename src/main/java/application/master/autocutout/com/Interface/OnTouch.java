/*
 * Declares one callback, taking nothing and returning nothing; implementers decide what it clears.
 */
package application.master.autocutout.com.Interface;

/**
 * Lets the editor take the sticker being edited out of edit mode.
 */
public interface OnTouch {
    void removeBorder();
}
