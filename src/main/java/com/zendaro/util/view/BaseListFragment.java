/*
 * A base list fragment that inflates the list_fragment layout and calls the subclass's fillView
 * once the view exists. The context given to the constructor must be a BaseCoreActivity, because
 * onCreateView casts it to show a toast.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendaro.codelearning_kunming.R;

public abstract class BaseListFragment extends ListFragment {

	protected Context mContext;
	protected View root;

	public BaseListFragment(Context context) {
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		root = inflater.inflate(R.layout.list_fragment, container, false);
		((BaseCoreActivity) mContext).showToast("onCreateView");
		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // fillView runs once root and the list views exist.
        fillView();
	}

	protected abstract void fillView();
}
