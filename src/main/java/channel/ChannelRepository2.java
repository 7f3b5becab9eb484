/*
 * Contract for channel data: a LiveData list of channels, RxJava calls to sync, fetch a channel or
 * its topic about page and update follow state, a plain follow setter, and a coroutine Flow of
 * search results for a query and scope.
 */
package channel;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.channels.ContentChannel;
import com.weldatra.advodroid.api.model.channels.TopicAboutPageDataModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import app.channel2.ChannelInfo;

/**
 * Raw Data entry point for channels
 */
public interface ChannelRepository2 {

  LiveData<List<ContentChannel>> observeChannels();

  Completable syncChannels();

  void setChannelFollowed(String channelId, boolean isFollowed);

  Single<ContentChannel> getContentChannel(String topicId);
  Single<TopicAboutPageDataModel> getTopicAboutPage(String topicId);
  Completable updateFollowState(String topicId, boolean isFollowed);
  kotlinx.coroutines.flow.Flow<List<ChannelInfo>> searchChannels(String query, String scope);
}
