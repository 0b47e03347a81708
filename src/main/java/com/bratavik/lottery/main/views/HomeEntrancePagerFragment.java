/*
 * Shows one page of home-page entrance items as a four-column grid. Each item has an image, a
 * name, a description and an optional count badge, and tapping the image routes to the entrance's
 * target. The list arrives as a parcelable list through newInstance/createArguments and is read
 * back in onCreate. onViewCreated then attaches a grid and the inner adapter, which reads the
 * fragment's list field directly. onCreateView must run before onViewCreated, because the latter
 * uses the binding it stores.
 */
package com.bratavik.lottery.main.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.ui.interfaces.ActivityCallbacks;
import com.bratavik.lottery.core.helpers.ImageLoader;
import com.bratavik.lottery.core.helpers.Router;
import com.bratavik.lottery.core.models.Entrances;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.binding.MainHomeEntrancePagerBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeEntrancePagerFragment extends BaseFragment implements ActivityCallbacks {

    /**
     * The same key serves the arguments and the saved state, so onCreate can read either Bundle
     * the same way.
     */
    private static final String ENTRANCES_KEY = "HomeEntrancePagerFragment_KEY_ENTRANCES";

    /**
     * Null when neither Bundle holds the list; the adapter then reports zero items.
     */
    private ArrayList<Entrances> entrances;

    private MainHomeEntrancePagerBinding binding;

    public static HomeEntrancePagerFragment newInstance(ArrayList<Entrances> entrances) {
        HomeEntrancePagerFragment fragment = new HomeEntrancePagerFragment();
        fragment.setArguments(createArguments(entrances));
        return fragment;
    }

    /**
     * Public, so a caller can build the arguments Bundle for a fragment it creates another way;
     * the list is stored as parcelables, so Entrances must be Parcelable.
     */
    public static Bundle createArguments(ArrayList<Entrances> entrances) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ENTRANCES_KEY, entrances);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state holding the list is read instead of the arguments; otherwise the
        // arguments carry the list, under the same key.
        if (savedInstanceState == null || !savedInstanceState.containsKey(ENTRANCES_KEY)) {
            savedInstanceState = getArguments();
        }
        // Also guards against a missing arguments Bundle, so a fragment created without
        // newInstance simply leaves entrances null.
        if(savedInstanceState != null && savedInstanceState.containsKey(ENTRANCES_KEY)) {
            entrances = savedInstanceState.getParcelableArrayList(ENTRANCES_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.main_home_entrance_pager, container, false);
        binding = MainHomeEntrancePagerBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Four columns match the four entrances HomeFragment puts on each page, so a full page
        // fills one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        binding.entranceRecycler.setLayoutManager(layoutManager);
        binding.entranceRecycler.setAdapter(new EntranceAdapter());
    }

    /**
     * Looks up the four child views once per inflated item, so binding does not search the view
     * tree again when the holder is reused.
     */
    public final class EntranceViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView imageView;

        private TextView nameView;

        private TextView recordView;

        private TextView countView;

        private EntranceViewHolder(View itemView) {
            super(itemView);
            imageView = (CircleImageView)itemView.findViewById(R.id.entrance_item_image);
            nameView = (TextView)itemView.findViewById(R.id.entrance_item_name);
            recordView = (TextView)itemView.findViewById(R.id.entrance_item_record);
            countView = (TextView)itemView.findViewById(R.id.entrance_item_count);
        }

        public TextView getRecordView() {
            return recordView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public CircleImageView getImageView() {
            return imageView;
        }

        public TextView getCountView() {
            return countView;
        }
    }
    private class EntranceAdapter extends  RecyclerView.Adapter<EntranceViewHolder>{


        @Override
        public int getItemCount() {
            // A null list means zero rows, so onBindViewHolder is never called against it.
            return entrances == null ? 0 : entrances.size();
        }

        @Override
        public EntranceViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            // Inflated against the parent for layout params but not attached, leaving attachment
            // to RecyclerView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_home_entrance_pager_item, viewGroup, false);
            return new EntranceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EntranceViewHolder viewHolder, int position) {
            final Entrances entrance = entrances.get(position);
            ImageLoader.load(viewHolder.getImageView(), entrance.getImageUrl(), R.drawable.recommend_ic_user_default);
            viewHolder.getNameView().setText(entrance.getName());
            viewHolder.getRecordView().setText(entrance.getDesc());
            // The listener is set on every bind, so a recycled holder routes to the entrance it
            // now shows rather than the one it held before; only the image is clickable.
            viewHolder.getImageView().setOnClickListener(view -> openEntranceRoute(entrance, view));
            // A null count gives the text "null" here, but the next line hides the view in that
            // case; a zero count still shows "0".
            viewHolder.getCountView().setText(String.valueOf(entrance.getCanRecommendCount()));
            viewHolder.getCountView().setVisibility(entrance.getCanRecommendCount() == null ? View.GONE : View.VISIBLE);
        }

        /**
         * The clicked view is not used; navigation depends only on the entrance's route target.
         */
        private void openEntranceRoute(Entrances entrance, View view) {
            Router.navigate(getActivity(), entrance.getRouteTarget());
        }
    }
}
