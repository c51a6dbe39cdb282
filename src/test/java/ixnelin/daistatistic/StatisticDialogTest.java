/*
 * Drives StatisticDialog for player 3 over hand-built scenes and registered world models, then
 * reads the labels and chart data of the OutputFrame it draws. Each test starts by clearing the
 * static scene set and Register. Each test ends by disposing every frame and calling
 * chartFrameClosed, so that no state or window reaches the next test. The tests cover chart type 6
 * (position difference), 23 (ball possession) and 25 (pass quota).
 */
package ixnelin.daistatistic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ixnelin.daistatistic.charts.OutputFrame;
import ixnelin.model.ClientScene;
import ixnelin.model.Player;
import ixnelin.model.PlayerWorldModel;
import ixnelin.model.WorldModel;

public class StatisticDialogTest {

	@Before
	public void clear() {
		WorldModel.getSceneSet().clear();
		Register.clear();
	}

	@After
	public void close() {
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
		StatisticDialog.chartFrameClosed();
	}

	/** A scene with player 3 left at (10, 0) and player 3 right at (-10, 0). */
	private static ClientScene scene(int time, double ballX) {
		ClientScene s = new ClientScene();
		s.time = time;
		s.ball.pos.x = ballX;
		// Left player 3 stands at x 10, and the world models of number 3 are compared with that
		// position: x 13 gives 3 and x 6 gives 4.
		s.player = new Player[] { player(time, 1, 10), player(time, -1, -10) };
		return s;
	}

	private static Player player(int time, int side, double x) {
		Player p = new Player();
		p.time = time;
		p.side = side;
		p.unum = 3;
		p.pos.x = x;
		return p;
	}

	private static void worldModel(int cycle, double x, int passToPlayer) {
		PlayerWorldModel wm = new PlayerWorldModel();
		wm.playerNumber = 3;
		wm.cycle = cycle;
		wm.positionX = x;
		wm.passToPlayer = passToPlayer;
		Register.register(wm);
	}

	private static String draw(int chartType) {
		StatisticDialog.setPlayerOfSelector(3);
		StatisticDialog.setChartOfSelector(chartType);
		StatisticDialog.action();
		return labels(frame());
	}

	private static OutputFrame frame() {
		for (Frame f : Frame.getFrames()) {
			if (f instanceof OutputFrame && f.isDisplayable()) {
				// Only a displayable OutputFrame counts, so frames that have already been disposed
				// are skipped.
				return (OutputFrame) f;
			}
		}
		return null;
	}

	private static String labels(Container c) {
		String s = "";
		for (Component child : c.getComponents()) {
			// Label texts are collected depth first, one per line, so the assertions can search
			// the joined text.
			s += child instanceof Label ? ((Label) child).getText() + "\n" : "";
			s += child instanceof Container ? labels((Container) child) : "";
		}
		return s;
	}

	private static ChartPanel chartPanel(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof ChartPanel) {
				return (ChartPanel) child;
			}
		}
		return null;
	}

	@Test
	public void positionDifferenceChartOfAPlayersWorldModel() {
		for (int t = 1; t <= 3; t++) {
			WorldModel.getSceneSet().add(scene(t, 0));
		}
		worldModel(1, 13, 0);
		worldModel(2, 6, 0);
		String text = draw(6);
		XYDataset data = chartPanel(frame()).getChart().getXYPlot().getDataset();
		// Three points, one per scene; cycle 3 has no world model and plots 0.
		assertEquals(3, data.getItemCount(0));
		assertEquals(2.0, data.getXValue(0, 1), 0);
		assertArrayEquals(new double[] { 3, 4, 0 },
				new double[] { data.getYValue(0, 0), data.getYValue(0, 1), data.getYValue(0, 2) }, 0);
		// The average 7/3 is (3 + 4 + 0) / 3, and 200/3 percent filled means 2 of the 3 cycles
		// carry a value.
		assertTrue(text, text.contains("Average over 3 cycles: " + 7.0 / 3));
		assertTrue(text, text.contains("Filled Cycles " + 200.0 / 3 + "%"));
	}

	@Test
	public void ballPossessionLeavesOutTheFirstCycle() {
		double[] ballX = { 10, 10, -10, 0, 10 };
		for (int t = 0; t < ballX.length; t++) {
			WorldModel.getSceneSet().add(scene(t, ballX[t]));
		}
		String text = draw(23);
		// Cycle 0 is left out; in cycles 1 to 4 the ball at x 10 (twice) is Dai's, at -10 the
		// Enemy's and at 0 free, giving 50, 25 and 25.
		assertTrue(text, text.contains("Ball Possession: Dai: 50.0 Enemy: 25.0 Free: 25.0"));
	}

	@Test
	public void passesCompleteOnZeroAndFailOnAnotherTarget() {
		int[] passTo = { 0, 5, 5, 0, 7, 8, 0 };
		for (int t = 0; t < passTo.length; t++) {
			WorldModel.getSceneSet().add(scene(t, 0));
			worldModel(t, 10, passTo[t]);
		}
		String text = draw(25);
		// Targets 0, 5, 5, 0, 7, 8, 0 count as two passes: the pass to 5 ends with 0 and succeeds,
		// and the pass to 7 switches to 8 and fails.
		assertTrue(text, text.contains("Pass quota: count 2 successful: 1 (50%) failed: 1"));
	}
}
