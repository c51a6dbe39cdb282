package mellerex.component.worldmodel;

import mellerex.component.infotypes.CoachSayInfo;
import mellerex.component.infotypes.PlayModeInfo;
import mellerex.component.infotypes.PlayerSayInfo;
import mellerex.component.infotypes.RefereeInfo;
import mellerex.component.infotypes.SenseBodyInfo;
import mellerex.component.infotypes.VisualInfo;

/** A part of the world model that the WorldModel hands every info to. */
public interface IModel {
	void update(CoachSayInfo info);

	void update(SenseBodyInfo info);

	void update(VisualInfo info);

	void update(RefereeInfo info);

	void update(PlayModeInfo info);

	void update(PlayerSayInfo info);
}
