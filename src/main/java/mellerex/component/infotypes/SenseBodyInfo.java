package mellerex.component.infotypes;

/** What a (sense_body ...) message tells about the player's own body. */
public class SenseBodyInfo {
	public int cycle;
	public double stamina;
	public double speed;
	public double speedDir;
	public double neckAngle;
}
