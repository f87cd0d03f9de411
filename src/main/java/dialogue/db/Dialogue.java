/*
 * Holds one dialogue's keyword, full text and audio URL; the no-argument constructor starts all
 * three as empty strings, while the three-argument one stores its arguments as given, nulls
 * included.
 */
package dialogue.db;

// A row of the dialoges table.
public final class Dialogue {

    public String dialogueKeyword;

    public String fullDialogue;

    public String audioUrl;

    public Dialogue(String dialogueKeyword, String fullDialogue, String audio_url) {
        this.dialogueKeyword=  "";
        this.fullDialogue =  "";
        this.audioUrl =  "";
        this.dialogueKeyword = dialogueKeyword;
        this.fullDialogue = fullDialogue;
        this.audioUrl = audio_url;

    }

    public Dialogue(){
       this.dialogueKeyword = "";
       this.fullDialogue = "";
       this.audioUrl = "";
    }
}
