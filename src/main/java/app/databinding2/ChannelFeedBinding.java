/*
 * Declares the views of a channel feed screen, with a header image, a title and a subtitle, join
 * and secondary buttons, tabs over a view pager, and a toolbar, along with the activity and view
 * model it binds. The views are fixed at construction and exposed as final fields. The two
 * variables are declared with abstract setters, and how a new value reaches the views is up to the
 * concrete binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.channel.binding.ChannelViewModel;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.ui.MotionLayoutRespectsNestedScroll;

public abstract class ChannelFeedBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final MotionLayoutRespectsNestedScroll scrollLayout;

    public final ImageView headerImage;

    public final AppCompatTextView subtitleText;

    public final FrameLayout contentFrame;

    public final AppCompatButton joinButton;

    public final AppCompatButton secondaryButton;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager viewPager;

    public ChannelFeedActivity activity;

    public ChannelViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which uses it as the number of observable objects
     * the concrete binding may register.
     */
    public ChannelFeedBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final LinearLayout headerLayout, final AppCompatTextView titleText,
           final MotionLayoutRespectsNestedScroll scrollLayout, final ImageView headerImage,
           final AppCompatTextView subtitleText, final FrameLayout contentFrame,
           final LinearLayout actionLayout, final AppCompatButton joinButton,
           final AppCompatButton secondaryButton, final TabLayout tabLayout,
           final LinearLayout toolbarBackground, final Toolbar toolbar,
           final ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.scrollLayout = scrollLayout;
        this.headerImage = headerImage;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.joinButton = joinButton;
        this.secondaryButton = secondaryButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Takes the activity the layout binds against; this setter and setViewModel are abstract, so
     * the concrete binding decides how each value reaches the views.
     */
    public abstract void setActivity(ChannelFeedActivity Activity);

    public abstract void setViewModel(ChannelViewModel ViewModel);

}
