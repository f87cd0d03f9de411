/*
 * Application-scoped ViewModel whose constructor builds a DialogueRepository, which opens the
 * shared database or reuses it.
 */
package dialogue.db;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DialogueViewModel extends AndroidViewModel {

    public LiveData<List<String>> dialogueKeys;
    public LiveData<List<String>> fullDialogues;
    public LiveData<List<String>> audioUrls;

    public DialogueRepository repository;

    /**
     * Creating the model opens the database if no instance exists yet.
     */
    public DialogueViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");


        repository = new DialogueRepository(application);


    }
}
