package com.jalsaza.faf.ui.reactionmode;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.BaseChartBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalsaza.counter.PlayerStat;
import com.jalsaza.counter.R;

import components.ChartMarkerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This Fragment shows the recorded reaction times per player in a horizontal bar chart.
 */

public class StatsFragment extends Fragment {

    /**
     * Must be set before the view is created: an empty list leaves the chart without data, and a
     * null list throws.
     */
    public static List<PlayerStat> playerStats;

    public HorizontalBarChart chart;


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {

        BaseChartBinding binding = (BaseChartBinding) DataBindingUtil.inflate(R.layout.chart_fragment, inflater, container);

        binding.setFragment(this);

        return binding.root;
    }


    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        chart = view.findViewById(R.id.chart);

        // to draw bar shadows (background bars)
        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);

        // Value labels are drawn only while fewer than 60 entries are visible.
        chart.setMaxVisibleValueCount(60);

        // disable scaling
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        // Initialize the x-axis
        XAxis xAxis = chart.getXAxis();

        // modify the position of the x-axis at the top
        xAxis.setXOffset(4f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);

        // draw the x-axis line and its color
        xAxis.setDrawAxisLine(true);

        xAxis.setTextSize(16);

        // disable drawing the x-grids
        xAxis.setDrawGridLines(false);

        // set the amount of useful pieces of information
        xAxis.setGranularity(10.f);

        // Initialize the left y-axis
        YAxis leftYAxis = chart.getAxisLeft();

        // Draw the y-axis line
        leftYAxis.setDrawAxisLine(true);

        leftYAxis.setTextSize(16);


        // And draw grid lines
        leftYAxis.setDrawGridLines(true);

        // Set the minimum value distance to 0 instead of automatic
        // distance in accordance with the data
        leftYAxis.setAxisMinimum(0f);

        // Initialize the right y-axis
        YAxis rightYAxis = chart.getAxisRight();

        // Here we also show the right y-axis line
        rightYAxis.setDrawAxisLine(true);

        rightYAxis.setTextSize(16);

        // but do not show the grid lines here
        rightYAxis.setDrawGridLines(false);

        // Modify the distance of the right y-axis value
        // to be equivalent to the left y-axis using the "setAxisMinumum
        // method.
        rightYAxis.setAxisMinimum(0f);

        // draw the bars next to each other
        chart.setFitBars(true);

        // Set the direction to a vertical animation
        chart.animateY(1000);

        chart.setTextColor(getResources().getColor(R.color.reddit));

        final Legend legend = chart.getLegend();

        // sort legend position to bottom-left
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setTextSize(16f);
        legend.setTextColor(getResources().getColor(R.color.reddit));
        legend.setXEntrySpace(8f);


        // Returns with the chart styled but with no data set.
        if(playerStats.isEmpty()){
            Log.d("StatsFragment","no playerStats");
            return;
        }

        //Let's create the HashMap during the loop:
        HashMap<String, ArrayList<BarEntry>> hmap = new HashMap<>();

        // Creates one list per distinct name, so the get() below never returns null.
        for(PlayerStat ps: playerStats){
            if(!hmap.containsKey(ps.playerName)) hmap.put(ps.playerName, new ArrayList<>());
        }

        int i=0;

        // Only entries with slot -1 are plotted, and 9999 placeholders are skipped. The index
        // counts only plotted entries, so times of 250, 9999 and 310 land at x=0 and x=1.
        for (PlayerStat playerStat : playerStats) {
            Integer val;
            if (playerStat.slot == -1) {
                val = playerStat.time;
                if(val == 9999) continue;
                Log.d("StatsFragment", i + ": time: " + val);
                hmap.get(playerStat.playerName).add(new BarEntry((float) i, val, playerStat));
                i++;
            }
        }


        int k = 0;
        String label;
        BarDataSet set;
        // Colors are cycled with k%4, so a fifth name reuses the first color.
        int[] colors = {-1426063616, -1426128896, -1442775296, -1442840321};
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();


        // HashMap order is unspecified, so which name gets which color can vary between runs.
        for (String name: hmap.keySet()) {
            // init every data set
            if(name.equals("undef")) label = "Nobody";
            else label = name;
            set = new BarDataSet(hmap.get(name), label);

            // Do not show the icons on each bar
            set.setDrawIcons(false);
            // border width of the bars
            set.setBarBorderWidth(1f);
            // the semi-transparent colors
            set.setColor(colors[k%4]);
            // set the text of each bar
            set.setValueTextSize(16f);

            set.setValueTextColor(getResources().getColor(R.color.reddit));

            dataSets.add(set);
            k++;
        }
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // A width of 1 matches the x step of 1, so neighbouring bars touch.
        data.setBarWidth(1f);

        // Assign the completed BarData to the BarChart
        chart.setData(data);

        chart.setFitBars(true);
        chart.invalidate();

        // create markerview
        ChartMarkerView mv = new ChartMarkerView(getActivity());
        // Assign the marker to the chart
        chart.setMarker(mv);
    }




}
