/*
 * Shows a list of usual login users, one row per UsualLoginUserInfo with only the name filled in.
 * The caller supplies the list through setData and a listener through setOnItemOperationListener.
 * A row tap or remove-icon tap is mapped by adapter position back to its user and reported to that
 * listener. removeData deletes a user, refreshes the list and hands back the new first user.
 */
package com.dalvafen.modulelogin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;

import java.util.List;

public class UsualLoginUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<UsualLoginUserInfo> mData;
    private Context mContext;

    private OnItemOperationListener mOnItemOperationListener;

    public UsualLoginUserAdapter(Context context){
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout parameters are not taken from
        // the RecyclerView.
        View view= LayoutInflater.from(mContext).inflate(R.layout.login_item_username,null);
        LoginUserViewHolder  vh = new LoginUserViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LoginUserViewHolder.
        LoginUserViewHolder viewHolder = (LoginUserViewHolder) holder;

        // setData must have been called before the list is shown, or mData is null here and in
        // getItemCount.
        UsualLoginUserInfo user=mData.get(position);
        viewHolder.mUserNameTv.setText(user.getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    /**
     * List.remove(Object) drops only the first element equal to userInfo, and nothing changes if
     * none matches. Example: removing A from [A, B] refreshes and returns B, while removing the
     * last user returns null.
     */
    public UsualLoginUserInfo removeData(UsualLoginUserInfo userInfo){
        mData.remove(userInfo);
        notifyDataSetChanged();
        if(mData.size()>0)
            return mData.get(0);
        else
            return  null;
    }

    /**
     * Keeps the caller's list itself and does not notify, so the caller must request a refresh
     * after changing the data.
     */
    public void  setData(List<UsualLoginUserInfo>  usualLoginUserInfoList){
        mData=usualLoginUserInfoList;
    }

    public  void setOnItemOperationListener(OnItemOperationListener  onItemOperationListener){
        mOnItemOperationListener=onItemOperationListener;
    }

    public interface OnItemOperationListener{
        void onItemClicked(UsualLoginUserInfo userInfo);
        void onItemRemove(UsualLoginUserInfo userInfo);
        void onItemUpdate(UsualLoginUserInfo userInfo,boolean isUsualUser);
    }



    class LoginUserViewHolder extends  RecyclerView.ViewHolder{

        @BindView((R2.id.item_name_tv))
        TextView  mUserNameTv;


        public LoginUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick({R2.id.item_login_user_ll,R2.id.item_remove_iv})
        void onItemClicked(View view){
           // getAdapterPosition can be -1 while a layout is pending, and the range check skips
           // such clicks.
           int  position= getAdapterPosition();
           if(position>=0&&position<mData.size()){
               UsualLoginUserInfo user=mData.get(position);
               if(mOnItemOperationListener!=null){
                   // A tap on the remove icon reports onItemRemove, and every other tap is treated
                   // as choosing the user.
                   if(view.getId()==R.id.item_remove_iv)
                       mOnItemOperationListener.onItemRemove(user);
                   else
                       mOnItemOperationListener.onItemClicked(user);
               }
           }
        }
    }

}
