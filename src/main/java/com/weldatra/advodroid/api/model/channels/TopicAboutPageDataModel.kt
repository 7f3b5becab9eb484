/*
 * Wraps an about page and fills its topic name and creation time from a channel.
 */
package com.weldatra.advodroid.api.model.channels

class TopicAboutPageDataModel(val aboutPage: AboutPage?) {
    /**
     * Mutates aboutPage in place and returns this; a null channel, page or attributes leaves it
     * unchanged.
     */
    fun fillWithChannelData(channel: ContentChannel?): TopicAboutPageDataModel {
        channel?.let {
            aboutPage?.attributes?.topic_statistics?.created = channel.createdAt
            aboutPage?.attributes?.topic_name = channel.name
        }
        return this
    }


    fun notEmpty():Boolean{
        return aboutPage!=null
    }
}
