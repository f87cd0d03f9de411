/*
 * Holds a text and a boolean flag, both changeable after construction.
 */
package meme.core;

public final class TextFlag{

    public String text;

   public boolean flag;

    public TextFlag (String text, boolean flag){

        this.text = text;
        this.flag = flag;

    }
}
