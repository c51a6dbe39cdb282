/*
 * Builds one menu whose four items share this listener, which dispatches on the item label: it
 * opens the statistic dialog or a training-condition window, or starts or stops database
 * recording.
 */
package ixnelin;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import ixnelin.daistatistic.StatisticDialog;
import ixnelin.db.MellerexDatabase;
import ixnelin.dialog.GameConditionPanel;
import ixnelin.model.WorldModel;

/** The viewer's menu: statistics, training conditions and database recording. */
public class IxneLinMenuBar extends MenuBar implements ActionListener {
	private static final long serialVersionUID = 1L;
	private final IxneLin ixneLin;
	private StatisticDialog statisticDialog;

	public IxneLinMenuBar(IxneLin ixneLin) {
		this.ixneLin = ixneLin;
		Menu menu = new Menu("IxneLin");
		for (String name : new String[] { "Statistics", "Training conditions", "Record start", "Record stop" }) {
			MenuItem item = new MenuItem(name);
			item.addActionListener(this);
			menu.add(item);
		}
		add(menu);
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("Statistics")) {
			// Only one dialog at a time; statisticDialogToNull() clears the field when it closes.
			if (statisticDialog == null) {
				statisticDialog = new StatisticDialog(this, ixneLin);
			}
		} else if (command.equals("Training conditions")) {
			JFrame frame = new JFrame(command);
			// Each choice opens a new window on the newest scene, which may be null before the
			// first show.
			frame.add(new GameConditionPanel(WorldModel.getSceneSet().lastScene()));
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.pack();
			frame.setVisible(true);
		} else if (command.equals("Record start")) {
			MellerexDatabase db = MellerexDatabase.getInstance(WorldModel.getSceneSet());
			if (db != null && MellerexDatabase.saveGame()) {
				MellerexDatabase.recordEnable();
				// A thread can start only once, so it is started on the first Record start; later
				// ones only re-enable recording.
				if (db.getState() == Thread.State.NEW) {
					db.setDaemon(true);
					db.start();
				}
			}
		} else {
			IxneLin.stopRecording();
		}
	}

	/** Called by the StatisticDialog when it closes, so that a new one can open. */
	public void statisticDialogToNull() {
		statisticDialog = null;
	}
}
