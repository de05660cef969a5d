/*
 * Lists the entries of R.array.signs. A tap replaces this list in R.id.frame with a signs fragment
 * whose "signs" argument is the tapped entry's text. The transaction is added to the back stack,
 * so popping it brings this list back.
 */
package sagittarius.findyourfate.com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * The twelve signs; choosing one shows how Sagittarius gets on with it.
 */
public class compatibility extends Fragment {
	ListView list;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.compatibility, container, false);
		list = rootView.findViewById(R.id.list);
		list.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.signs,
				android.R.layout.simple_list_item_1));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Fragment newFragment = new signs();
				Bundle args = new Bundle();
				// The fragment receives the item's text, not its position, under the key "signs";
				// the signs fragment has to read that same key.
				args.putString("signs", parent.getItemAtPosition(position).toString());
				newFragment.setArguments(args);
				// This is the manager that holds this fragment, MainActivity's, so R.id.frame is
				// the activity's frame.
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.frame, newFragment);
				// Unlike MainActivity.show, this keeps the list on the back stack, which is what
				// lets the signs screen return to it.
				transaction.addToBackStack(null);
				transaction.commit();
			}
		});
		return rootView;
	}
}
