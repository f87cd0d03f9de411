/*
 * Pairs a fixed file path with a ready flag that starts false.
 */
package meme.core;

public final class MemePath{

   public boolean ready;
    public final String path;
    public  MemePath(String path){

        this.path = path;
    }
}
