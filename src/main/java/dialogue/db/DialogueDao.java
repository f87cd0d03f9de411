/*
 * Declares an insert, a delete of all rows, and three single-column queries returning observable
 * lists.
 */
package dialogue.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DialogueDao {

    void insert(Dialogue dialogue);

    LiveData<List<String>> getDialogueKeys();

    LiveData<List<String>> getFullDialogues();


    void deleteAll();

    LiveData<List<String>> getAudioUrls();

}
