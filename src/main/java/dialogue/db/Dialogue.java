package dialogue.db;

// A row of the dialoges table.
public final class Dialogue {

    public String dialogueKeyword;

    public String fullDialogue;

    public String audioUrl;

    public Dialogue(String dialogkeyword, String fullDialoge, String audio_url) {
        // These defaults are overwritten at once, so passed nulls stay null.
        this.dialogueKeyword=  "";
        this.fullDialogue =  "";
        this.audioUrl =  "";
        this.dialogueKeyword = dialogkeyword;
        this.fullDialogue = fullDialoge;
        this.audioUrl = audio_url;

    }

    /**
     * No-argument form gives all fields empty strings.
     */
    public Dialogue(){
       this.dialogueKeyword = "";
       this.fullDialogue = "";
       this.audioUrl = "";
    }
}
