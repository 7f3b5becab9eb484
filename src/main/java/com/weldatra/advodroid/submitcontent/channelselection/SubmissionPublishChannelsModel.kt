/*
 * Parcelable wrapper that carries the selected channel strings between the selection screen and
 * its caller.
 */
package com.weldatra.advodroid.submitcontent.channelselection

import android.os.Parcel
import android.os.Parcelable

data class SubmissionPublishChannelsModel(
    var selectedChannels: MutableList<String>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the list is written. A null list comes back as null, because createStringArrayList
     * reads the null marker that writeStringList stores.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(selectedChannels)
    }

    companion object CREATOR : Parcelable.Creator<SubmissionPublishChannelsModel> {
        override fun createFromParcel(parcel: Parcel): SubmissionPublishChannelsModel {
            return SubmissionPublishChannelsModel(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<SubmissionPublishChannelsModel?> {
            return arrayOfNulls(size)
        }
    }
}
