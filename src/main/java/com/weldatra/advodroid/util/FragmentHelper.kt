package com.weldatra.advodroid.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentHelper {
    /** Adds the fragment into the container under the tag. */
    fun addFragment(manager: FragmentManager, fragment: Fragment, containerId: Int, tag: String) {
        manager.beginTransaction().add(containerId, fragment, tag).commit()
    }
}
