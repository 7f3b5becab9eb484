/*
 * Gives callers one entry point for channel data. Reads and writes go to the post DAO of the local
 * database, while fetch methods delegate to ChannelRemoteDataSource and return RxJava Singles
 * without touching the database. Nothing here stores a fetched result; a caller must pass it to
 * saveChannels or saveChannel, and the observe methods only read what the DAO holds.
 */
package app.channeldetails.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.channels.AboutPageResponse;
import com.weldatra.advodroid.api.model.channels.ContentChannel;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.stream.DataStream;

@Singleton
public class ChannelDataSource {

  public final ChannelRemoteDataSource remote;
  public final ApplicationDataBase database;

  @Inject
  public ChannelDataSource(ApplicationDataBase database, ChannelRemoteDataSource remote) {
    this.database = database;
    this.remote = remote;
  }

  /**
   * Wraps the DAO's channel flow in a DataStream; each call builds a new wrapper around a new DAO
   * query.
   */
  public DataStream<List<ContentChannel>> observeChannelCallback(String channelId) {
    return new DataStream<>(database.getPostDao().getChannelsFlow(channelId));
  }

  public LiveData<List<ContentChannel>> observeChannels(String channelId) {
    return database.getPostDao().getLiveChannels(channelId);
  }

  /**
   * Marked nullable, so callers must handle the case where no channel matches both ids.
   */
  @Nullable
  public ContentChannel findChannel(String id, String channelId) {
    return database.getPostDao().getChannel(id, channelId);
  }

  /**
   * The user id goes to the DAO with the list, so every channel in this batch is saved under that
   * one user.
   */
  public void saveChannels(@NonNull List<ContentChannel> channels, @NonNull String userId) {
    database.getPostDao().insertChannels(channels, userId);
  }

  public void saveChannel(@NonNull ContentChannel channel) {
    // insertVarargs takes an array, so the single channel is put into a one-element array first.
    ContentChannel[] contentChannels = {channel};
    database.getPostDao().insertVarargs(contentChannels);
  }

  public Single<ContentChannel> fetchChannel(String channelId, String username) {
    return remote.fetchFirstChannel(channelId);
  }

  public Single<List<ContentChannel>> fetchChannels() {
    return remote.fetchChannels();
  }

  public Single<AboutPageResponse> fetchAboutPage(String channelId) {
    return remote.fetchAboutPage(channelId);
  }
}
