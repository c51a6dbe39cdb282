package ixnelin.daistatistic.charts;

/** TODO(issue 8) */
public class DataHistory {
	public static double[] perform(int playerNumber, int code) {
		return new double[0];
	}

	public static double[] performWithSecondPlayer(int playerNumber, int code, int otherPlayer) {
		return new double[0];
	}

	public static double[] getCycleArray() {
		return new double[0];
	}

	public static double calculateAverage(double[] data) {
		return 0;
	}

	public static double calculateVarianz(double[] data) {
		return 0;
	}

	public static double calculateStandardDeviation(double[] data) {
		return 0;
	}

	public static double calculateFilledValues(double[] data) {
		return 0;
	}
}
