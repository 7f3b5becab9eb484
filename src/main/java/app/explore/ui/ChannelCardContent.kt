/*
 * Draws one channel card as a composable lambda. It takes six references from scope.j() and lays
 * out each child with .h(ref, block), using the constraint blocks defined alongside. The children
 * are the cropped background image, a gradient Box, an optional new-content label, the title, an
 * optional follow-count text and DiscoverFollowButton. A remembered count is seeded from
 * channel.count, kept current by NewContentCountEffect, and shared by the count text and the
 * button. scope.e() is read before and after the body, and onRecompose goes to e0_2.g only when
 * that value changed.
 */
package app.explore.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.a0_2
import app.channel2.ChannelInfo
import app.ui.login2.AvatarColors
import b2.d0_2
import b2.f0_2
import b2.v_2
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R
import d1.b1_2
import d1.q2_2
import k1.e0_2
import k1.u0_2
import k1.w1_2
import o2.f_2
import o3.n_2
import u0.q0_2

/**
 * Lambda for rendering our loaded layout.
 */
class ChannelCardContent(
    private val changedState: u0_2<Unit>,
    private val scope: n_2,
    private val onRecompose: () -> Unit,
    private val channel: ChannelInfo,
    private val context: Context,
    private val onItemClick: (ChannelInfo, Int) -> Unit,
    private val index: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Assigned on every run of this lambda, before scope.e() is read or any child is emitted.
        changedState.value = Unit

        // This is read before scope.f() and before any reference or child is made, so the check at
        // the end covers everything this body does to scope.
        val helpersHash = scope.e()
        scope.f()
        with(scope) {
            // There is one reference per child. topBoxRef also serves as the anchor that the count
            // text's block refers to.
            val refs = j()
            val imageRef = refs.a()
            val overlayRef = refs.b()
            val titleBoxRef = refs.c()
            val titlePenaltyRef = refs.d()
            val penaltyBoxRef = refs.e()
            val topBoxRef = refs.f()

            // The image request is built from the current a0_2.g() value and the channel's
            // croppedBackgroundImageUrl. Behind the image is a color resolved by AvatarColors from
            // backgroundColor, R.color.grey and the context.
            v6.k_2.a(
                f7.h_2.a_2(a0_2.g().current).c(channel.channel.croppedBackgroundImageUrl).a(),
                null,
                q0_2.l(
                    r0.e_2.d(
                        w1.g_2.x,
                        f0_2.b(AvatarColors.resolveColor(channel.channel.backgroundColor, R.color.grey, context))
                    ).h(imageRef, FillParentConstraints)
                ),
                contentScale = f_2.a.a(),
            )
            // This Box has no content. It draws the two gradient colors, top first then bottom,
            // and is placed with overlayRef.
            Box(
                modifier = q0_2.l(
                    r0.e_2.b(
                        w1.g_2.x,
                        v_2.a.d(
                            listOf(
                                t2.b_2.a(R.color.carousel_channel_gradient_top),
                                t2.b_2.a(R.color.carousel_channel_gradient_bottom)
                            )
                        )
                    ).h(overlayRef, FillParentCornersConstraints)
                )
            )
            // The label is emitted only for an expanded channel; otherwise titleBoxRef gets no
            // child.
            if (channel.isExpanded) {
                q2_2.c(
                    text = t2.h_2.a(R.string.new_content),
                    modifier = w1.g_2.x.h(titleBoxRef, StartOffsetConstraints),
                    color = t2.b_2.a(R.color.white_75_fade),
                    fontStyle = b3.w_2.b.a(),
                    maxLines = 1,
                    style = b1_2.a.c().d()
                )
            }
            // A null title is shown as an empty string and is limited to two lines.
            q2_2.c(
                text = channel.title.orEmpty(),
                modifier = w1.g_2.x.h(titlePenaltyRef, CardTitleConstraints),
                color = d0_2.b.h(),
                fontWeight = b3.a0_2.b.b(),
                textAlign = h3.j_2.b.a(),
                overflow = h3.t_2.a.b(),
                maxLines = 2,
                style = b1_2.a.c().g()
            )

            // remember has no key, so this is seeded once. A later count is picked up only by the
            // effect below: seeded with 3, it stays 3 until the effect writes 5.
            val followCount = remember { w1_2.h(channel.count) }
            e0_2.c(channel.count, NewContentCountEffect(followCount, channel)) // launched when count changes

            // For a count of zero or less no count text is emitted, and penaltyBoxRef stays
            // unused.
            if (channel.count > 0) {
                // Keyed on topBoxRef, so the block that places this text against the button's
                // reference is rebuilt only when that reference changes.
                val countConstraints = remember(topBoxRef) { BelowAnchorConstraints(topBoxRef) }
                q2_2.c(
                    text = channel.getFollowCountText(context, followCount.value),
                    modifier = w1.g_2.x.h(penaltyBoxRef, countConstraints),
                    color = d0_2.b.h(),
                    style = b1_2.a.c().d()
                )
            }

            // joined comes from isFollowed and enabled from isCurrentUserFollowing. followCount is
            // passed in, so the button and the count text share one state. A click calls
            // onItemClick with this channel and index.
            DiscoverFollowButton(
                buttonModifier = u0.e0_2.m(
                    q0_2.o(
                        q0_2.x(w1.g_2.x, getDimen(R.dimen.promoted_channel_list_item_width)),
                        getDimen(R.dimen.feed_card_button_height)
                    ),
                    start = getDimen(R.dimen.standard_padding),
                    end = getDimen(R.dimen.standard_padding),
                ).h(topBoxRef, BottomPaddingConstraints),
                joinedValue = followCount,
                joined = channel.isFollowed,
                enabled = channel.isCurrentUserFollowing,
                onClick = InvokeBlockAction(onItemClick, channel, index),
            )
        }
        // onRecompose is passed to e0_2.g only when building the content changed scope.e().
        if (scope.e() != helpersHash) {
            e0_2.g(onRecompose)
        }
    }
}
