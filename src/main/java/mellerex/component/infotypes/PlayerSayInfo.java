package mellerex.component.infotypes;

/** What a teammate said, heard as (hear T DIR our UNUM "MSG"), without the quotes. */
public class PlayerSayInfo {
	public int cycle;
	public double direction;
	public int number;
	public String message;
}
