package app.feed.actions;

import com.weldatra.advodroid.AppConstants;

import app.assistant3.AssistantDetailsFragment;

import io.reactivex.disposables.CompositeDisposable;

import o5.q0_2;

import app.assistant.model.ApiResponse;

public class ActionPresenter {
	public final CompositeDisposable disposables;
	public final String source;
	public final AssistantDetailsFragment.PagingCallback presenterFactory;
	public Listener listener;

	public ActionPresenter(CompositeDisposable disposables, String source, AssistantDetailsFragment.PagingCallback presenterFactory) {
		this.disposables = disposables;
		this.source = source;
		this.presenterFactory = presenterFactory;
	}

	public q0_2.a_2<ApiResponse> createAction(AppConstants.EventSource eventSource) {
		switch (eventSource) {
			case POLL:
			case TODO:
			case ANSWERED_POLLS:{
				TodoBoundaryCallback todoBoundaryCallback = new TodoBoundaryCallback(this.disposables,
						eventSource.name(),this.source,this.presenterFactory);
				// Each call for a matching source replaces the previous listener, so cancel and
				// complete reach only the newest callback.
				listener = todoBoundaryCallback;
				return todoBoundaryCallback;
			}default: {
				// Every other source gets null and leaves the current listener in place.
				return null;
			}
		}
	}

	public void cancel() {
		if (this.listener != null) {
			listener.onCancel();
		}
	}

	public void complete() {
		if (this.listener != null) {
			listener.onReady();
		}
	}



	public interface Listener {
		void onReady();
		void onCancel();
	}
}
