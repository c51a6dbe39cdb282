package mellerex.component.tactics;

// TODO(issue 4)
public class InterceptBallState extends AbstractState {

	public InterceptBallState(StateEvaluation parent) {
		super(parent);
	}

	@Override
	public void calculateMainAction() {
	}

	@Override
	public boolean preCondition() {
		return false;
	}

	@Override
	protected double successBenefit() {
		return 0;
	}

	@Override
	protected double successProbability() {
		return 0;
	}
}
