/*
 * Binds a list of Users to list rows and shows each user's member name. Rows are inflated from the
 * layout resource given to the constructor. The row's TextView is stored in a ViewHolder set as
 * the view's tag, so a recycled row reuses it without looking it up again.
 */
package com.zenlania.tan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class UsersAdapter extends ArrayAdapter<Users>{

	private ArrayList<Users> usersList;
	private Context context;
	private int Resource;
	private LayoutInflater vi;
	private ViewHolder holder;

	public UsersAdapter (Context context, int resource, ArrayList<Users> objects) {
		super(context, resource, objects);
		this.context = context;
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resource = resource;
		// The same list is passed to super, so the row count the adapter reports matches the
		// indexes read in getView.
		this.usersList = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A null convertView means no recycled row is available, so a new one is inflated and
		// tagged. Otherwise the tag holds the holder made when that row was first created.
		if (v==null){
			holder = new ViewHolder();
			v=vi.inflate(Resource, null);
			
			holder.tv_username = v.findViewById(R.id.tv_username);
			
			v.setTag(holder);
		}else{
			   holder = (ViewHolder)v.getTag();
		    }
		
		// Runs for new and recycled rows alike, so a reused row always shows the name for its
		// current position.
		holder.tv_username.setText(usersList.get(position).getMemberName());
		return v;
	}
	
	static class ViewHolder {
		 public TextView tv_user_email;
		 public TextView tv_username;
		}

}
