/*
 * Binds a list of Quote entities to foldable rows, each showing the quote body as a one-line cover
 * and as a full detail view, styled from the "setting" preferences. Tapping the cover or the
 * detail swaps which one is visible, and bumps a click counter in ContentActivity.sp that shows an
 * interstitial ad on multiples of four. The heart image flips the favourite state in three places:
 * the entity, the like array and db.updateDB. Un-favouriting also removes the quote from the list
 * and redraws every row. Sharing sends the body through a system chooser.
 */
package worldline.com.foldablelayout.demo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolin.imamsadegh.ContentActivity;
import com.pelrolin.imamsadegh.PTAManager;
import com.pelrolin.imamsadegh.R;
import com.pelrolin.imamsadegh.db.DataHeper;
import com.pelrolin.imamsadegh.db.entity.Quote;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter owns mAllinfo as its backing list, and both getItemCount and every bind read it
 * directly, so removals made by the heart click change the row count.
 */
public class SubtypeViewHolderfav extends RecyclerView.Adapter<SubtypeViewHolderfav.ViewHolder> {
    public List<Quote> mAllinfo;
    Context mContext;
    private Map<Integer, Boolean> mFoldStates = new HashMap<Integer, Boolean>();
    SharedPreferences sharedPreference;
    SharedPreferences.Editor editor;
    DataHeper db;
    /**
     * Holds a favourite flag for each position, with 1 meaning liked and anything else meaning not
     * liked. Bind copies it from Quote.getIs_favourist and the heart click flips it. It is sized
     * for positions 0 to 9999.
     */
    int[] like;


    public SubtypeViewHolderfav(List<Quote> Allinfo, Context context,DataHeper db) {
        like = new int[10000];
        mContext = context;
        this.db= db;
        // These preferences supply the font asset name and the text size that onBindViewHolder
        // reads for every row.
        sharedPreference = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sharedPreference.edit();
        mAllinfo = Allinfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_cover, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mTextViewCover.setText(mAllinfo.get(position).getBody() + "");
        holder.mTextViewdetail.setText(mAllinfo.get(position).getBody() + "");

        // The default font is the Font.ttf asset. If a "font" key has been saved, that asset name
        // replaces it for both text views.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "Font.ttf");
        if (sharedPreference.contains("font"))
            tf = Typeface.createFromAsset(mContext.getAssets(), sharedPreference.getString("font", ""));
        holder.mTextViewdetail.setTypeface(tf);
        holder.mTextViewdetail.setTextSize(sharedPreference.getInt("Size", 16));

        holder.mTextViewCover.setTypeface(tf);
        // The cover shows only the first line of the body, while the detail view shows the same
        // text in full.
        holder.mTextViewCover.setMaxLines(1);
        holder.mTextViewCover.setTextSize(sharedPreference.getInt("Size", 16));
        holder.mImageViewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A flag of 1 means the quote is currently a favourite, so this click
                // un-favourites it.
                if (like[position] == 1) {

                    like[position] = 0;
                    holder.mImageViewCover.setBackgroundResource(R.drawable.fave2);
                    db.updateDB(false,mAllinfo.get(position).getId());
                    Toast.makeText(mContext, "از علاقه مندی ها حذف شد...", Toast.LENGTH_SHORT).show();
                    mAllinfo.get(position).setIs_favourist(0);
                    // The entry is dropped only after the database update and the flag change.
                    // notifyDataSetChanged then rebinds all rows, so positions and icons match the
                    // shortened list.
                    mAllinfo.remove(position);

                    notifyDataSetChanged();
                } else {
                    like[position] = 1;
                    mAllinfo.get(position).setIs_favourist(1);
                    holder.mImageViewCover.setBackgroundResource(R.drawable.fave1);
                    db.updateDB(true,mAllinfo.get(position).getId());
                    Toast.makeText(mContext, "به علاقه مندی ها افزوده شد...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The icon follows the entity's stored flag, so a recycled view does not keep the previous
        // row's heart.
        int poem_like = mAllinfo.get(position).getIs_favourist();
        if (poem_like == 1) {
            holder.mImageViewCover.setBackgroundResource(R.drawable.fave1);
            like[position] = 1;

        } else {
            holder.mImageViewCover.setBackgroundResource(R.drawable.fave2);

        }

        holder.cover.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // every fourth toggle shows an interstitial ad
                                                ContentActivity.sp.edit().putInt("ads", ContentActivity.sp.getInt("ads", 0) + 1).apply();
                                                // This counter is shared with the detail listener.
                                                // For example, a stored 3 becomes 4, and 4 % 4 == 0
                                                // shows the ad, while 5, 6 and 7 do not.
                                                if (ContentActivity.sp.getInt("ads", 0) % 4 == 0)
                                                    PTAManager.getInstance(mContext).showPTAManagerInterstitialAd();
                                                // Cover and detail are alternated by visibility, so
                                                // exactly one of them is shown at a time.
                                                holder.cover.setVisibility(View.GONE);
                                                holder.detail.setVisibility(View.VISIBLE);
                                            }
                                        }
        );

        holder.detail.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 // This uses the same counter as the cover click, so
                                                 // opening and closing a row both count toward the
                                                 // ad.
                                                 ContentActivity.sp.edit().putInt("ads", ContentActivity.sp.getInt("ads", 0) + 1).apply();
                                                 if (ContentActivity.sp.getInt("ads", 0) % 4 == 0)
                                                     PTAManager.getInstance(mContext).showPTAManagerInterstitialAd();
                                                 holder.cover.setVisibility(View.VISIBLE);
                                                 holder.detail.setVisibility(View.GONE);
                                             }
                                         }
        );


        holder.imageview_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the quote body, followed by a caption line and a store URL
                // built from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, mAllinfo.get(position).getBody() + "\n" + "دریافت اپلیکیشن از لینک" + "\n" + "https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "The title");
                mContext.startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری متن با..."));
                // Sharing shows the interstitial on every tap, without consulting the counter.
                PTAManager.getInstance(mContext).showPTAManagerInterstitialAd();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAllinfo.size();
    }


    /**
     * Caches the row's views from list_item_cover once, so each bind reuses them instead of
     * looking them up by id again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextViewdetail;
        protected TextView mTextViewCover;
        protected ImageView imageview_share;
        protected ImageView mImageViewCover;
        RelativeLayout cover;
        RelativeLayout detail;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            mTextViewdetail = itemView.findViewById(R.id.textview_detail);
            mTextViewCover = itemView.findViewById(R.id.textview_cover);
            imageview_share = itemView.findViewById(R.id.imageview_share);
            mImageViewCover = itemView.findViewById(R.id.imageview_cover);
            cover = itemView.findViewById(R.id.cover);
            detail = itemView.findViewById(R.id.detail);
        }
    }
}
