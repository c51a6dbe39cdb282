/*
 * Swing panel that edits three training stop conditions held in the shared world model: a set of
 * play modes, a cycle count, and which team has the ball. The constructor builds the widgets first
 * and then calls setElements, which copies each condition's active flag and value into the
 * controls. setElements runs again on every setVisible call, so the panel shows the model's
 * current values each time it is shown. Listeners write each change straight back into the
 * matching condition object, and each checkbox also enables or disables the controls it guards.
 */
package ixnelin.dialog;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ixnelin.model.ClientScene;
import ixnelin.model.PlayMode;
import ixnelin.model.PlayMode.PLAY_MODE;
import ixnelin.model.WorldModel;
import ixnelin.training.conditions.BallPossessionCondition;
import ixnelin.training.conditions.CycleCondition;
import ixnelin.training.conditions.GameCondition;
import ixnelin.training.conditions.PlayModeCondition;

public class GameConditionPanel extends JPanel implements ActionListener, ListSelectionListener, ChangeListener {
	private static final long serialVersionUID = 1L;
	private JPanel playMode;
	private JRadioButton rightTeam;
	private ButtonGroup ballPossGroup;
	private JRadioButton leftTeam;
	private JTextField cycleField;
	private JList pmList;
	private JScrollPane pmScrollPane;
	private JCheckBox activateBPoss;
	private JPanel ballPoss;
	private JCheckBox activeCycles;
	private JCheckBox activePlayMode;
	private JPanel cycle;
	/**
	 * Read once here and read again in setElements, so a replaced array in the training model is
	 * picked up on the next refresh.
	 */
	private GameCondition[] gc = WorldModel.getInstance().trainModel.gameCondition;
	/**
	 * These three stay null until setElements finds a condition of the matching type in gc; the
	 * listeners call them without checks.
	 */
	private PlayModeCondition pmCond;
	private CycleCondition cycleCond;
	private BallPossessionCondition ballPossCond;
	
	
	public GameConditionPanel(ClientScene scene) {
		super();
		initGUI();
		setElements();
	}

	/**
	 * Matches conditions by runtime type; if gc holds two of one type, the later one wins because
	 * each match overwrites the field.
	 */
	private void setElements() {
	
	    gc = WorldModel.getInstance().trainModel.gameCondition;	    
	    
	    for(int i=0;i<gc.length;i++) { 
	    	if(gc[i] instanceof PlayModeCondition) {
	    		pmCond = (PlayModeCondition)gc[i];
	    		activePlayMode.setSelected(gc[i].isActive());
	    		// The active flag drives both the checkbox and whether the list can be edited.
	    		pmList.setEnabled(gc[i].isActive());
	    		PLAY_MODE[] selected = pmCond.getPlayModes();
	    		// A null array leaves the current list selection untouched.
	    		if(selected != null) {
		    		int[] indices = new int[selected.length];
		    		for(int pm=0;pm<selected.length;pm++) {
		    			// Maps the mode to its row, valid because the list model is filled from
		    			// PlayMode.allPlayModes in the same order.
		    			indices[pm] = PlayMode.getIndexFor(selected[pm]);
		    		}
	    			// pmCond must already be assigned here, because changing the selection fires
	    			// valueChanged, which writes the selection back to pmCond in list order;
	    			// stored modes at rows 3 and 1 come back ordered as rows 1, 3.
	    			pmList.setSelectedIndices(indices);
	    		}
	    	} else if(gc[i] instanceof CycleCondition) {
	    		cycleCond = (CycleCondition)gc[i];
	    		activeCycles.setSelected(gc[i].isActive());
	    		cycleField.setEnabled(gc[i].isActive());
	    		cycleField.setText(""+cycleCond.getCycles());	
	    	} else if(gc[i] instanceof BallPossessionCondition) {
	    		ballPossCond = (BallPossessionCondition)gc[i];
	    		activateBPoss.setSelected(gc[i].isActive());
	    		leftTeam.setEnabled(gc[i].isActive());
	    		rightTeam.setEnabled(gc[i].isActive());
	    		boolean left = ballPossCond.isLeftTeam();
	    		// Both buttons share ballPossGroup, so selecting one deselects the other.
	    		if(left) {
	    			leftTeam.setSelected(true);
	    		}else {
	    			rightTeam.setSelected(true);
	    		}
	    	}
	    }
	}
	
	/**
	 * Uses a 10x10 grid with three column pairs: play modes in columns 0-1, cycles in 2-3, ball
	 * possession in 4-5, each with its checkbox in row 0 and its panel spanning rows 1-2.
	 */
	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			thisLayout.columnWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1};
			thisLayout.columnWidths = new int[] {7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
			thisLayout.rowWeights = new double[] {0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1};
			thisLayout.rowHeights = new int[] {7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
			this.setLayout(thisLayout);
			{
				ballPossGroup = new ButtonGroup();
			}
			{
				playMode = new JPanel();
				GridLayout playModeLayout = new GridLayout(1, 1);
				playMode.setLayout(playModeLayout);
				this.add(playMode, new GridBagConstraints(0, 1, 2, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				playMode.setEnabled(false);
				playMode.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED), "PlayMode", TitledBorder.LEADING, TitledBorder.TOP));
				{
					pmScrollPane = new JScrollPane();
					playMode.add(pmScrollPane);
					{
						DefaultListModel pmListModel = new DefaultListModel();
						// Row i of the list must be allPlayModes[i]; valueChanged and setElements
						// both convert between rows and modes by that rule.
						for(PlayMode.PLAY_MODE p : PlayMode.allPlayModes) {
							pmListModel.addElement(p);
						}
						pmList = new JList();
						pmScrollPane.setViewportView(pmList);
						pmList.setModel(pmListModel);
						pmList.setVisibleRowCount(5);
						pmList.addListSelectionListener(this);					}
				}
			}
			{
				cycle = new JPanel();
				FlowLayout cycleLayout = new FlowLayout();
				cycleLayout.setAlignment(FlowLayout.LEFT);
				cycle.setLayout(cycleLayout);
				this.add(cycle, new GridBagConstraints(2, 1, 2, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				cycle.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED), "Stop After", TitledBorder.LEADING, TitledBorder.TOP));
				{
					cycleField = new JTextField();
					cycle.add(cycleField);
					cycleField.setColumns(4);
					// A JTextField fires its action only on Enter, so a typed cycle count is
					// stored only then.
					cycleField.addActionListener(this);
				}
			}
			{
				activePlayMode = new JCheckBox();
				this.add(activePlayMode, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
				activePlayMode.setText("Activate");
				activePlayMode.addActionListener(this);
			}
			{
				activeCycles = new JCheckBox();
				this.add(activeCycles, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
				activeCycles.setText("Activate");
				activeCycles.addActionListener(this);
			}
			{
				ballPoss = new JPanel();
				BoxLayout ballPossLayout = new BoxLayout(ballPoss, javax.swing.BoxLayout.Y_AXIS);
				ballPoss.setLayout(ballPossLayout);
				this.add(ballPoss, new GridBagConstraints(4, 1, 2, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				ballPoss.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED), "Ball-Possession", TitledBorder.LEADING, TitledBorder.TOP));
				{
					leftTeam = new JRadioButton();
					ballPoss.add(leftTeam);
					leftTeam.setText("Left Team");
					this.ballPossGroup.add(leftTeam);
					leftTeam.addActionListener(this);
				}
				{
					rightTeam = new JRadioButton();
					ballPoss.add(rightTeam);
					rightTeam.setText("Right Team");
					this.ballPossGroup.add(rightTeam);
					rightTeam.addActionListener(this);
				}
			}
			{
				activateBPoss = new JCheckBox();
				this.add(activateBPoss, new GridBagConstraints(4, 0, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
				activateBPoss.setText("Activate");
				activateBPoss.addActionListener(this);
			}
			this.setSize(641, 414);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Dispatches on the event source; each branch writes one control's state into its condition.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == activateBPoss) {
			rightTeam.setEnabled(activateBPoss.isSelected());
			leftTeam.setEnabled(activateBPoss.isSelected());
			ballPossCond.setActive(activateBPoss.isSelected());
		} else 
		if (event.getSource() == activeCycles) {
			cycleField.setEnabled(activeCycles.isSelected());
			cycleCond.setActive(activeCycles.isSelected());
		} else 
		if (event.getSource() == activePlayMode) {
			pmList.setEnabled(activePlayMode.isSelected());
			pmCond.setActive(activePlayMode.isSelected());
		} else if (event.getSource() == leftTeam) {
			ballPossCond.setLeftTeam(true);
		} else if (event.getSource() == rightTeam) {
			ballPossCond.setLeftTeam(false);
		} else if (event.getSource() == cycleField) {
			// On text that does not parse as an int, such as "12a", the field is reset to the
			// count last stored in cycleCond.
			String value = cycleField.getText();
			try {
				int cycles = Integer.parseInt(value);
				cycleCond.setCycles(cycles);
			}catch(Exception e) {
				e.printStackTrace();
				cycleField.setText(""+cycleCond.getCycles());
			}
		}
	}


	/**
	 * Replaces the whole play-mode array on every selection event; an empty selection stores an
	 * empty array, not null.
	 */
	public void valueChanged(ListSelectionEvent event) {
		int[] indices = pmList.getSelectedIndices();
		PLAY_MODE[] pms = new PLAY_MODE[indices.length];
		for(int i=0;i<indices.length;i++) {
			pms[i] = PlayMode.allPlayModes[indices[i]];
		}
		pmCond.setPlayModes(pms);
	}


	/**
	 * initGUI registers no change listener on this panel, so its own controls never call this.
	 */
	public void stateChanged(ChangeEvent event) {
	}
	
	/**
	 * Refreshes the controls from the model before every visibility change, including hiding.
	 */
	@Override
	public void setVisible(boolean aFlag) {
		setElements();
		super.setVisible(aFlag);
	}
	
}
