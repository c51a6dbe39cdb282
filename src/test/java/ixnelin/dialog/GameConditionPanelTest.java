/*
 * Drives a GameConditionPanel through its private Swing fields, read by reflection, and checks how
 * typing a cycle count and ticking the checkbox change what the shared TrainModel's check returns
 * for scenes at given times.
 */
package ixnelin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

import ixnelin.model.ClientScene;
import ixnelin.model.TrainModel;
import ixnelin.model.WorldModel;

public class GameConditionPanelTest {

	@SuppressWarnings("unchecked")
	private static <T> T component(GameConditionPanel panel, String name) throws Exception {
		Field field = GameConditionPanel.class.getDeclaredField(name);
		// setAccessible lets the test read private fields; the cast to T is unchecked, so a wrong
		// field name fails with NoSuchFieldException and a wrong type with ClassCastException
		// where the result is assigned.
		field.setAccessible(true);
		return (T) field.get(panel);
	}

	private static ClientScene scene(int time) {
		ClientScene scene = new ClientScene();
		scene.time = time;
		return scene;
	}

	@Test
	public void stopAfterTypedCyclesStopsTheRunAndRefusesANonNumber() throws Exception {
		// The model is the WorldModel singleton's, so state left here is seen by any later test in
		// the same JVM.
		TrainModel model = WorldModel.getInstance().trainModel;
		GameConditionPanel panel = new GameConditionPanel(null);
		JCheckBox active = component(panel, "activeCycles");
		JTextField cycles = component(panel, "cycleField");
		cycles.setText("200");
		cycles.postActionEvent();
		// With the box unticked, the typed limit of 200 does not stop a scene at time 200.
		assertNull("inactive", model.check(scene(200)));

		active.doClick();
		assertNull(model.check(scene(199)));
		// Ticked, the condition fires at 200 but not at 199, and check returns the
		// gameCondition[1] object itself.
		assertSame(model.gameCondition[1], model.check(scene(200)));

		cycles.setText("20x");
		cycles.postActionEvent();
		// A non-number is refused: the field goes back to 200 and the old limit is kept, so 199
		// still passes.
		assertEquals("200", cycles.getText());
		assertNull(model.check(scene(199)));
		// Unticks the box again so the singleton's condition is left inactive.
		active.doClick();
	}
}
