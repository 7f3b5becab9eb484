/*
 * Declares tag-based lookup and deletion, a full clear, and a LiveData view of every stored upload
 * job, on top of Repository's generic writes.
 */
package app.assistant.dao;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.UploadContentJobModel;

import java.util.List;

public abstract class UploadContentJobDao implements Repository<UploadContentJobModel> {
    public abstract UploadContentJobModel getByTag(String tag);

    public abstract void deleteByTag(String tag);

    public abstract void deleteAll();

    public abstract LiveData<List<UploadContentJobModel>> getAll();
}
