/*
 * Binds the article editor screen. The outer binding holds the editor view and a nested toolbar
 * binding, and passes its pending, invalidate and execute calls on to that toolbar. The toolbar
 * binding keeps a dirty flag under its instance lock. Setting the handler marks the flag and asks
 * for a rebind. The next executeBindings then clears the flag and puts one shared click listener,
 * which calls the handler's onArticleAction, on all six action views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.even.mricheditor.RichEditorView;
import com.weldatra.advodroid.submitcontent.ActivityEditArticle;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of activity_article_editing: no variables of its own; the toolbar of article actions is
 * bound on its own view, with the screen as its handler (variable 1).
 */
public class RichEditorBindingImpl extends RichEditorBinding {

    public RichEditorBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // The toolbar binding is built on the view with id toolbar, so its six action views are
        // looked up under that view and not across the whole screen.
        super(bindingComponent, root, 0,
                (RichEditorView) root.findViewById(R.id.editor),
                new ArticleActionsBinding(bindingComponent, root.findViewById(R.id.toolbar)));
        setRootTag(root);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Every id is refused here; the handler is set on the toolbar binding, which accepts it as
        // id 1.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        toolbar.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Running the toolbar's pending bindings here means that executing the screen binding also
        // attaches the toolbar's click listeners.
        toolbar.executePendingBindings();
    }

    /** The toolbar of article actions: each action's click goes to the handler's onArticleAction. */
    static final class ArticleActionsBinding extends ToolbarBinding {

        private final ImageView actionInsertImage;

        private final View actionDone;

        private ActivityEditArticle mHandler;

        /**
         * Starts true so that the first executeBindings runs even if no handler was ever set, and
         * then attaches a null listener.
         */
        private boolean mDirty = true;

        ArticleActionsBinding(final DataBindingComponent bindingComponent, final View root) {
            super(bindingComponent, root, 0,
                    (ImageView) root.findViewById(R.id.action_text_size),
                    (ImageView) root.findViewById(R.id.action_quote),
                    (ImageView) root.findViewById(R.id.action_list_unordered),
                    (ImageView) root.findViewById(R.id.action_link));
            this.actionInsertImage = root.findViewById(R.id.action_insert_image);
            this.actionDone = root.findViewById(R.id.action_done);
            setRootTag(root);
        }

        public void setHandler(final ActivityEditArticle handler) {
            mHandler = handler;
            // The flag is written under the same lock that hasPendingBindings and executeBindings
            // read it under.
            synchronized (this) {
                mDirty = true;
            }
            requestRebind();
        }

        public ActivityEditArticle getHandler() {
            return mHandler;
        }

        @Override
        public boolean setVariable(final int variableId, final Object variable) {
            // Only id 1 is taken; a value that is not an ActivityEditArticle throws
            // ClassCastException in the cast.
            if (variableId == 1) {
                setHandler((ActivityEditArticle) variable);
                return true;
            }
            return false;
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return mDirty;
            }
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                mDirty = true;
            }
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            // The flag is checked and cleared in one locked step, so a call with nothing pending
            // returns early. A later setHandler sets it again.
            synchronized (this) {
                if (!mDirty) {
                    return;
                }
                mDirty = false;
            }
            final ActivityEditArticle handler = mHandler;
            // A null handler gives a null listener, which removes clicks from all six views. The
            // method reference passes the clicked view to onArticleAction, so the handler tells
            // the actions apart by that view.
            final View.OnClickListener listener = handler == null ? null : handler::onArticleAction;
            actionTextSize.setOnClickListener(listener);
            actionQuote.setOnClickListener(listener);
            actionListUnordered.setOnClickListener(listener);
            actionLink.setOnClickListener(listener);
            actionInsertImage.setOnClickListener(listener);
            actionDone.setOnClickListener(listener);
        }
    }
}
