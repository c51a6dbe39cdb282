/*
 * Builds JFreeChart XY line charts, from plain arrays or from a dataset the caller has already
 * filled. Each method puts its data into a dataset object and passes it to
 * ChartFactory.createXYLineChart. The chart is vertical, with legend, tooltips and URLs turned on.
 */
package ixnelin.daistatistic.charts;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;

public class ChartCreator {

    public static JFreeChart createXYFreeChart(String headline, String x, String y, String seriesName, double[] xValues, double[] yValues){

    	 // The series name and both arrays are set on the dataset before it goes to the factory.
    	 XYDatasetImpl data = new XYDatasetImpl();
    	 data.setSeriesName(seriesName);
         data.setXValues(xValues);
         data.setYValues(yValues);

         return ChartFactory.createXYLineChart(
                 headline,
                 x,
                 y,
                 data,
                 PlotOrientation.VERTICAL,
                 true, true, true
         );
    }

    public static JFreeChart createXYFreeChartWith2Series(String headline, String x, String y, String seriesName1, String seriesName2, double[] xValues, double[] y1Values, double[] y2Values){

   	 XYDatasetTwoSeriesImpl data = new XYDatasetTwoSeriesImpl();
   	 // Indices 0 and 1 pair each series name with its y array, and both series share one x array.
   	 data.setSeriesName(seriesName1,0);
   	 data.setSeriesName(seriesName2,1);
        data.setXValues(xValues);
        data.setYValues(y1Values,0);
        data.setYValues(y2Values,1);

        return ChartFactory.createXYLineChart(
                headline,
                x,
                y,
                data,
                PlotOrientation.VERTICAL,
                true, true, true
        );
   }

    /**
     * The caller builds and fills this dataset, and it goes to the factory unchanged.
     */
    public static JFreeChart createXYFreeChartWith11Series(String headline, String x, String y, XYDataset11SeriesImpl data){

        return ChartFactory.createXYLineChart(
                headline,
                x,
                y,
                data,
                PlotOrientation.VERTICAL,
                true, true, true
        );
   }
}
