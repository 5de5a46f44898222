/*
 * Backs the promo grid. Each cell shows a promo's screenshot, its start and end dates, and an Open
 * or Closed state worked out by comparing the end date with today. Tapping a cell stores the
 * promo's id and name on MyApp and starts PromoActivity, which reads them back to fetch the
 * details; the Intent itself carries no data.
 */
package com.britenia.girl.games.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britenia.girl.games.MyApp;
import com.britenia.girl.games.R;
import com.britenia.girl.games.activities.PromoActivity;
import com.britenia.girl.games.domain.Promo;
import com.britenia.girl.games.util.BaseUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PromoAdapter  extends BaseAdapter {
    private Context context;
    private List<Promo> promoList;

    public PromoAdapter(Context context, List<Promo> promoList) {
        this.context = context;
        // A null list, as from an empty or failed reply, becomes an empty list, so getCount
        // returns 0 and the grid has no cells.
        if(promoList!=null){
            this.promoList = promoList;
        } else {
            this.promoList = new ArrayList<Promo>();
        }
    }

    @Override
    public int getCount() {
        return this.promoList.size();
    }

    @Override
    public Object getItem(int i) {
        return promoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The server's promo id serves as the row id.
        return promoList.get(i).id;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = layoutInflater.inflate(R.layout.promo_item, null);

        if(gridView != null) {
            final Promo promo = promoList.get(i);

            RequestOptions options = new RequestOptions();
            options.centerCrop();
            Glide.with(viewGroup).load(promo.screenshot).apply(options).into((ImageView) gridView.findViewById(R.id.promoImg));

            ((TextView) gridView.findViewById(R.id.promoStart)).setText(BaseUtil.dateFormat.format(promo.date_debut));
            ((TextView) gridView.findViewById(R.id.promoEnd)).setText(BaseUtil.dateFormat.format(promo.date_fin));

            // today is the value BaseUtil.setTimeToMidnight returns for the current moment. A
            // promo counts as Open while date_fin is not before today. For example, if date_fin
            // equals today, compareTo returns 0 and the cell shows Open; if date_fin is one day
            // earlier, compareTo is negative and the cell shows Closed.
            Date today = BaseUtil.setTimeToMidnight(new Date());
            if(promo.date_fin.compareTo(today)>=0) {
                gridView.findViewById(R.id.promoStateIcon).setBackgroundResource(R.drawable.ic_check_circle);
                ((TextView) gridView.findViewById(R.id.promoStateText)).setText("Open");
                ((TextView) gridView.findViewById(R.id.promoStateText)).setTextColor(context.getResources().getColor(R.color.green));
            }
            else {
                gridView.findViewById(R.id.promoStateIcon).setBackgroundResource(R.drawable.ic_cancel);
                ((TextView) gridView.findViewById(R.id.promoStateText)).setText("Closed");
                ((TextView) gridView.findViewById(R.id.promoStateText)).setTextColor(context.getResources().getColor(R.color.red));
            }

            gridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // PromoActivity takes the id and name from MyApp, so both must be set before
                    // startActivity.
                    Intent showPromo = new Intent(context, PromoActivity.class);

                    MyApp myApp = (MyApp) context.getApplicationContext();
                    myApp.setPromoId(promo.id);
                    myApp.setPromoName(promo.title);

                    // Uses the context passed to the constructor; PromosActivity passes itself, so
                    // the new screen starts in its task.
                    context.startActivity(showPromo);
                }
            });
        }
        return gridView;
    }
}
