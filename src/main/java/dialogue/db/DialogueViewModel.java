package dialogue.db;

import android.app.Application;

import androidx.lifecycle.LiveData;

import i.n.b.k_2;

import java.util.List;

/**
 * The LiveData fields are not assigned in the constructor and stay null until set elsewhere.
 */
public final class DialogueViewModel extends f.q.b {

    public LiveData<List<String>> dialogueKeys;
    public LiveData<List<String>> fullDialogues;
    public LiveData<List<String>> audioUrls;

    public DialogueRepository repository;

    public DialogueViewModel(Application application) {
        super(application);
        k_2.e(application, "application");


        // Creating the repository opens or reuses the shared database.
        repository = new DialogueRepository(application);


    }
}
