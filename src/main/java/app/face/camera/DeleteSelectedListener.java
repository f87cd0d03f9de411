/*
 * Deletes a batch of selected items in one click. For each selected MemePath it looks up the media
 * store id by file path and turns it into a video content URI, which it collects in the fragment's
 * selectedUris. It also removes the item from videosList with a matching adapter notification. It
 * then hands all collected URIs to deleteVideos and starts a fresh SetListCoroutine. Finally it
 * leaves selection mode by hiding its controls and clearing every ready flag, and dismisses the
 * dialog held in alertPrivacy.
 */
package app.face.camera;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quasania.talkativeface.activities.DownlaodsAct;
import com.rallato.pictalking.faceaianimator.R;

import meme.core.MemePath;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.ArrayList;

public final class DeleteSelectedListener implements View.OnClickListener {
    public final DownloadsFragment fragment;
    /**
     * The items chosen for deletion; each must be a MemePath still present in the fragment's
     * videosList.
     */
    public final ArrayList selectedVideos;
    /**
     * Shared holder for the dialog; its element is read at click time and may be null.
     */
    public final Ref.ObjectRef alertPrivacy;

    public DeleteSelectedListener(DownloadsFragment downloadsFragment, ArrayList arrayList, Ref.ObjectRef alertPrivacy) {
        this.fragment = downloadsFragment;
        this.selectedVideos = arrayList;
        this.alertPrivacy = alertPrivacy;
    }

    @Override
    public final void onClick(View view) {
        DownloadsFragment fragment = this.fragment;
        ArrayList selectedVideos = this.selectedVideos;
        Ref.ObjectRef alertPrivacy = this.alertPrivacy;
        // The loop runs once per selected item and is skipped when nothing is selected.
        int size = selectedVideos.size();
        if (size > 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                File tempFile = new File(((MemePath) selectedVideos.get(i)).path);
                Context context = fragment.getActivity();
                Long mediaId;
                if (context == null) {
                    mediaId = null;
                } else {
                    // Look up the media store id of the file by its path
                    String filePath = tempFile.getAbsolutePath();
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri filesUri = MediaStore.Files.getContentUri("external");
                    String[] selectionArgs = {filePath};
                    Cursor cursor = contentResolver.query(filesUri, new String[]{"_id"}, "_data" + "=?",
                            selectionArgs, null);
                    // If no row matches the path, the id stays 0 and the built URI ends in 0.
                    long id = 0L;
                    if (cursor != null) {
                        // If several rows match the path, the last one wins.
                        while (cursor.moveToNext()) {
                            String idString = cursor.getString(cursor.getColumnIndex("_id"));
                            id = Long.parseLong(idString);
                        }
                        cursor.close();
                    }
                    mediaId = id;
                }
                Uri videoUri = MediaStore.Video.Media.getContentUri("external");
                // For example, a matching _id of 42 gives the external video collection URI with
                // 42 appended, and that URI is added to selectedUris for the batch delete.
                Uri uri = ContentUris.withAppendedId(videoUri, mediaId);
                fragment.selectedUris.add(uri);
                // Takes the selected entry out of the list and tells the adapter
                ArrayList<MemePath> items = fragment.videosList;
                // The position is looked up again on each pass because earlier removals shift
                // later items down.
                int position = items.indexOf(selectedVideos.get(i));
                items.remove(position);
                RecyclerView.Adapter adapter = fragment.getVideoAdapter();
                // Notifies the adapter of the removal at that position so it stays in step with
                // the list.
                adapter.notifyItemRemoved(position);
                if (next >= size) {
                    break;
                }
                i = next;
            }
        }
        Log.i("Detective", "delVideo: than out of first loop");
        // selectedUris is not cleared here, so it is passed with everything added to it so far.
        fragment.deleteVideos(fragment.selectedUris);
        // A new SetListCoroutine is stored on the fragment before execute is called, replacing the
        // previous one.
        fragment.setSetListCoroutine(new DownloadsFragment.SetListCoroutine(fragment));
        fragment.getSetListCoroutine().execute();
        View root = fragment.getView();
        ((ImageView) (root == null ? null : root.findViewById(R.id.leaveit))).setVisibility(8);
        View root2 = fragment.getView();
        ((ImageView) (root2 == null ? null : root2.findViewById(R.id.del))).setVisibility(8);
        View root3 = fragment.getView();
        ((CheckBox) (root3 == null ? null : root3.findViewById(R.id.selectAll))).setVisibility(8);
        fragment.selectedVideos.clear();
        DownlaodsAct.Companion.setLongPress(false);
        View root4 = fragment.getView();
        ((CheckBox) (root4 == null ? null : root4.findViewById(R.id.selectAll))).setChecked(false);
        // Clears ready on every remaining item so none is still drawn as selected, then redraws
        // the whole list.
        int itemCount = fragment.videosList.size();
        if (itemCount > 0) {
            int j = 0;
            while (true) {
                int next = j + 1;
                fragment.videosList.get(j).ready = false;
                if (next >= itemCount) {
                    break;
                }
                j = next;
            }
        }
        fragment.getVideoAdapter().notifyDataSetChanged();
        AlertDialog dialog = (AlertDialog) alertPrivacy.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
