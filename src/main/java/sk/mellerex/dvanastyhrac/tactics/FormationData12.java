/*
 * Holds the static positioning tables for an eleven-player team on a 68 by 105 pitch and turns
 * them into target coordinates. Eight formation tables of eleven entries each are built once in
 * the static initializer. getStrategicPosition picks a table by formation type and takes the entry
 * for a player number. It moves that entry's home point toward the ball, then clamps the result
 * sideways and lengthwise. getStartPosition and getFormationPosition return fixed points per role,
 * the latter shifted along y by SIZE_OF_MOVE, while getPConfForPlayers hands player configurations
 * to eleven slots using per-type use counters shared with the analyzer it reads from.
 */
package sk.mellerex.dvanastyhrac.tactics;

import java.util.ArrayList;

import mellerex.component.PConf;
import mellerex.component.coach.PlayerTypeAnalyzer;
import mellerex.component.geometry.Vektor;
import mellerex.component.tactics.FormationData;
import mellerex.component.worldobjects.Player;

import sk.mellerex.dvanastyhrac.tactics.formation.PlayerFormationInfo12;

public class FormationData12 extends FormationData {

    /**
     * getFormationPosition adds this to the y of every point in getStartPosition's layout. It is
     * read on each call, so changing it moves those points at once; with the default 30 the goalie
     * at y -50 lands at y -20.
     */
    public static double SIZE_OF_MOVE = 30.0;
    /**
     * The sideways clamp in getStrategicPosition is half of this width times the caller's
     * percentage, so a percentage of 1.0 allows x from -34 to 34.
     */
    public static double PITCH_WIDTH = 68.0;
    /**
     * Together with PITCH_WIDTH this describes a 68 by 105 pitch; within this class only PENALTY_Y
     * reads it.
     */
    public static double PITCH_LENGTH = 105.0;
    public static double PENALTY_AREA_LENGTH = 16.5;
    /**
     * Evaluated once at class load to 52.5 - 16.5 = 36.0. Because the fields are plain statics,
     * later changes to PITCH_LENGTH or PENALTY_AREA_LENGTH do not update it.
     */
    public static double PENALTY_Y = PITCH_LENGTH / 2.0 - PENALTY_AREA_LENGTH;
    /**
     * getStrategicPosition uses this only when the caller passes FORMATION.UNKNOWN. It is public
     * and mutable, so setting it changes the fallback table for every later call.
     */
    public static PlayerFormationInfo12.FORMATION currentFormation = PlayerFormationInfo12.FORMATION.ATTACK;

    /**
     * The outer index is the formation index chosen in getStrategicPosition and follows the order
     * of the add calls below: ATTACK, DEFENSE, ATTACK_EVO, DEFENSE_EVO, MAX_OFFENSIVE,
     * MAX_DEFENSIVE, ATTACK1, DEFENSE1. Inserting or reordering a table therefore shifts every
     * later formation. The inner index is the player number minus one.
     */
    public static ArrayList<ArrayList<PlayerFormationInfo12>> formationList = new ArrayList<ArrayList<PlayerFormationInfo12>>();

    static {
    	// ATTACK
        ArrayList<PlayerFormationInfo12> attackList = new ArrayList<PlayerFormationInfo12>();
        // Adding the still empty list first works because the reference is stored, so the entries
        // added next are visible through formationList.
        formationList.add(attackList);

        // Entries go in player-number order: this first one serves player 1, the next serves
        // player 2, and so on up to the eleventh, which getStrategicPosition reaches with
        // numberPlayer 11.
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -50.0), false, 0.0, 0.0, 0.0, 0.0));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -15.0, -16.5), false, 2.0, -45.0, 0.25, 0.7));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, -21.0), true, 2.0, -42.0, 0.2, 0.5));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 15.0, -16.5), true, 2.0, -47.0, 0.4, 0.5));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -5.0, -15.0), false, 2.0, -45.0, 0.25, 0.7));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -11.0, 0.0), false, 20.0, -26.0, 0.3, 0.65));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 11.0, 0.0), false, 20.0, -26.0, 0.25, 0.7));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, 20), false, 35.0, -5.0, 0.3, 0.5));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -5.0, 20.0), false, 35.0, -5.0, 0.25, 0.6));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -19.0, 30.0), false, 45.0, -5.0, 0.0, 0.7));
        attackList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 19.0, 30.0), false, 45.0, -5.0, 0.0, 0.7));

        //DEFENSE
        ArrayList<PlayerFormationInfo12> defenseList = new ArrayList<PlayerFormationInfo12>();
        // Index 1, selected by DEFENSE.
        formationList.add(defenseList);

        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -45.0), false, 0.0, 0.0, 0.0, 0.0));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -21.0, -22.0), true, 2.0, -45.0, 0.2, 0.4));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -5.0, -30), true, 2.0, -45.0, 0.25, 0.5));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, -30.0), true, 2.0, -45.0, 0.25, 0.5));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 21.0, -22), true, 2.0, -45.0, 0.2, 0.4));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 24.0, 1), false, 25.0, -30.0, 0.3, 0.6));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -8.0, -5.0), false, 25.0, -30.0, 0.15, 0.5));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 8.0, -5.0), false, 30.0, -5.0, 0.25, 0.5));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -24.0, 1), false, 30.0, -5.0, 0.3, 0.6));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -7.0, 18), false, 30.0, -5.0, 0.5, 0.7));
        defenseList.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 7.0, 18.0), false, 30.0, -5.0, 0.5, 0.7));

        // Index 2, selected by ATTACK_EVO.
        ArrayList<PlayerFormationInfo12> attackList1 = new ArrayList<PlayerFormationInfo12>();
        formationList.add(attackList1);

        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -50.0), false, 0.0, 0.0, 0.0, 0.0));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 13.0, -45.0), false, 10.0, -45.0, 0.25, 0.7));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, -40.0), true, 10.0, -42.0, 0.2, 0.5));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -9.0, -25.0), true, 10.0, -47.0, 0.4, 0.5));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 12.0, -28.0), false, 20.0, -20.0, 0.25, 0.7));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 3.0, -12.0), false, 42.0, -10.0, 0.3, 0.65));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -13.0, 0.0), false, 42.0, -10.0, 0.25, 0.7));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 24.0, 0.0), false, 44.0, 10.0, 0.3, 0.5));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -20.0, 10.0), false, 44.0, 10.0, 0.25, 0.6));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -8.0, 25.0), false, 45.0, 10.0, 0.5, 0.7));
        attackList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 15.0, 35.0), false, 45.0, 10.0, 0.5, 0.7));

        //DEFENSE
        ArrayList<PlayerFormationInfo12> defenseList1 = new ArrayList<PlayerFormationInfo12>();
        // Index 3, selected by DEFENSE_EVO.
        formationList.add(defenseList1);

        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -45.0), false, 0.0, 0.0, 0.0, 0.0));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -7.0, -30.0), true, 0.0, -45.0, 0.2, 0.4));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -18.0, -20), true, 0.0, -45.0, 0.25, 0.5));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 15.0, -17.0), true, 0.0, -45.0, 0.25, 0.5));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, -10), true, 15.0, -45.0, 0.2, 0.4));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -1.0, -2), false, 15.0, -30.0, 0.3, 0.6));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 10.0, -1.0), false, 15.0, -30.0, 0.15, 0.5));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -24.0, 20), false, 30.0, 10.0, 0.25, 0.5));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -10.0, 24), false, 30.0, 10.0, 0.3, 0.6));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 10.0, 30), false, 35.0, 10.0, 0.5, 0.7));
        defenseList1.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -20.0, 40), false, 45.0, 10.0, 0.5, 0.7));

        // Index 4, selected by MAX_OFFENSIVE.
        ArrayList<PlayerFormationInfo12> attackList2 = new ArrayList<PlayerFormationInfo12>();
        formationList.add(attackList2);

        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -50.0), false, 0.0, 0.0, 0.0, 0.0));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -12.0, 0.0), false, 2.0, -45.0, 0.25, 0.7));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, 0.0), true, 2.0, -42.0, 0.2, 0.5));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 16.0, 0), true, 2.0, -47.0, 0.4, 0.5));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -20.0, 25.0), false, 25.0, -45.0, 0.5, 0.7));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -10.0, 25.0), false, 25.0, 0.0, 0.3, 0.65));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 10.0, 25.0), false, 25.0, 0.0, 0.3, 0.7));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 20.0, 25.0), false, 35.0, 5.0, 0.1, 0.5));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, 35.0), false, 45.0, 5.0, 0.1, 0.6));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -15.0, 35.0), false, 45.0, 0.0, 0.5, 0.7));
        attackList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 15.0, 35.0), false, 45.0, 0.0, 0.5, 0.7));
        
        //DEFENSE
        ArrayList<PlayerFormationInfo12> defenseList2 = new ArrayList<PlayerFormationInfo12>();
        // Index 5, selected by MAX_DEFENSIVE.
        formationList.add(defenseList2);

        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -45.0), false, 0.0, 0.0, 0.0, 0.0));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -10.0, -40.0), true, 5.0, -45.0, 0.2, 0.4));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -40), true, 5.0, -45.0, 0.25, 0.5));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 9.0, -40.0), true, 5.0, -45.0, 0.25, 0.5));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -15.0, -30), true, 20.0, -45.0, 0.2, 0.4));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -5.0, -20), false, 20.0, -30.0, 0.3, 0.6));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 15.0, -30), false, 20.0, -30.0, 0.15, 0.5));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, -10), false, 30.0, -30.0, 0.25, 0.5));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -12.0, 0.0), false, 45.0, -20.0, 0.3, 0.6));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -10), false, 45.0, -20.0, 0.0, 0.7));
        defenseList2.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 12.0, 0.0), false, 45.0, -20.0, 0.0, 0.7));

        //ATTACK
        ArrayList<PlayerFormationInfo12> attackList3 = new ArrayList<PlayerFormationInfo12>();
        // Index 6, selected by ATTACK1.
        formationList.add(attackList3);

        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -50.0), false, 0.0, 0.0, 0.0, 0.0));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -15.0, -16.5), false, 2.0, -45.0, 0.25, 0.7));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, -21.0), true, 2.0, -42.0, 0.2, 0.5));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 15.0, -16.5), true, 2.0, -27.0, 0.4, 0.5));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -5.0, -21.0), false, 2.0, -25.0, 0.25, 0.7));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -11.0, 0.0), false, 30.0, -26.0, 0.3, 0.65));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 11.0, 0.0), false, 30.0, -26.0, 0.25, 0.7));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, 25), false, 45.0, -5.0, 0.3, 0.5));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -5.0, 25.0), false, 45.0, -5.0, 0.25, 0.6));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -19.0, 35.0), false, 45.0, -5.0, 0.0, 0.7));
        attackList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 19.0, 35.0), false, 45.0, -5.0, 0.0, 0.7));

        //DEFENSE
        ArrayList<PlayerFormationInfo12> defenseList3 = new ArrayList<PlayerFormationInfo12>();
        // Index 7, selected by DEFENSE1; it must stay the last add so the eighth case of the
        // switch finds it.
        formationList.add(defenseList3);

        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -45.0), false, 0.0, 0.0, 0.0, 0.0));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -18.0, -22.0), true, 2.0, -45.0, 0.2, 0.4));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -5.0, -30), true, 2.0, -45.0, 0.25, 0.5));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 5.0, -30.0), true, 2.0, -45.0, 0.25, 0.5));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 18.0, -22), true, 2.0, -45.0, 0.2, 0.4));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 24.0, 1), false, 25.0, -30.0, 0.3, 0.6));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -25.0), false, 25.0, -30.0, 0.15, 0.5));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 0.0, -15.0), false, 30.0, -15.0, 0.25, 0.5));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -24.0, 1), false, 30.0, -25.0, 0.3, 0.6));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, -7.0, 5), false, 30.0, -5.0, 0.5, 0.7));
        defenseList3.add(new PlayerFormationInfo12(new Vektor(Vektor.CARTESIAN, 7.0, 5.0), false, 30.0, -5.0, 0.5, 0.7));
    }

    /**
     * Returns a new fixed point for each role, and every listed role has y below zero. selfKickOff
     * only affects CENTER_ATTACKER, who stands at y -3.1 when the own side kicks off and at y -9.0
     * otherwise.
     */
    public static Vektor getStartPosition(Player.ROLE role, boolean selfKickOff) {
        switch (role) {
            case GOALIE:
                return new Vektor(Vektor.CARTESIAN, 0.0, -50.0);
            case LEFT_BACK_FOUR:
                return new Vektor(Vektor.CARTESIAN, -20.0, -15.0);
            case INLE_BACK_FOUR:
                return new Vektor(Vektor.CARTESIAN, -7.0, -15.0);
            case INRE_BACK_FOUR:
                return new Vektor(Vektor.CARTESIAN, 7.0, -15.0);
            case RIGHT_BACK_FOUR:
                return new Vektor(Vektor.CARTESIAN, 20.0, -15.0);
            case LEFT_MIDFIELD:
                return new Vektor(Vektor.CARTESIAN, -20.0, -6);
            case CENTER_MIDFIELD:
                return new Vektor(Vektor.CARTESIAN, 0.0, -12.0);
            case RIGHT_MIDFIELD:
                return new Vektor(Vektor.CARTESIAN, 20.0, -6);
            case LEFT_ATTACKER:
                return new Vektor(Vektor.CARTESIAN, -10.0, -2);
            case CENTER_ATTACKER:
                if (selfKickOff) {
                    return new Vektor(Vektor.CARTESIAN, 0.0, -3.1);
                } else {
                    return new Vektor(Vektor.CARTESIAN, 0.0, -9.0);
                }
            case RIGHT_ATTACKER:
                return new Vektor(Vektor.CARTESIAN, 10.0, -2);

            // Any role without its own case above gets (25, 25).
            default:
                return new Vektor(Vektor.CARTESIAN, 25.0, 25.0);
        }
    }

    /**
     * Mirrors getStartPosition case for case and adds SIZE_OF_MOVE to y. With the default 30 the
     * left attacker moves from (-10, -2) to (-10, 28) and the kick-off centre attacker to (0,
     * 26.9). Both switches must be kept in step when a role's point changes.
     */
    public static Vektor getFormationPosition(Player.ROLE role, boolean selfKickOff) {
        switch (role) {
            case GOALIE:
                return new Vektor(Vektor.CARTESIAN, 0.0, -50.0 + SIZE_OF_MOVE);
            case LEFT_BACK_FOUR:
                return new Vektor(Vektor.CARTESIAN, -20.0, -15.0 + SIZE_OF_MOVE);
            case INLE_BACK_FOUR:
                return new Vektor(Vektor.CARTESIAN, -7.0, -15.0 + SIZE_OF_MOVE);
            case INRE_BACK_FOUR:
                return new Vektor(Vektor.CARTESIAN, 7.0, -15.0 + SIZE_OF_MOVE);
            case RIGHT_BACK_FOUR:
                return new Vektor(Vektor.CARTESIAN, 20.0, -15.0 + SIZE_OF_MOVE);
            case LEFT_MIDFIELD:
                return new Vektor(Vektor.CARTESIAN, -20.0, -6 + SIZE_OF_MOVE);
            case CENTER_MIDFIELD:
                return new Vektor(Vektor.CARTESIAN, 0.0, -12.0 + SIZE_OF_MOVE);
            case RIGHT_MIDFIELD:
                return new Vektor(Vektor.CARTESIAN, 20.0, -6 + SIZE_OF_MOVE);
            case LEFT_ATTACKER:
                return new Vektor(Vektor.CARTESIAN, -10.0, -2 + SIZE_OF_MOVE);
            case CENTER_ATTACKER:
                if (selfKickOff) {
                    return new Vektor(Vektor.CARTESIAN, 0.0, -3.1 + SIZE_OF_MOVE);
                } else {
                    return new Vektor(Vektor.CARTESIAN, 0.0, -9.0 + SIZE_OF_MOVE);
                }
            case RIGHT_ATTACKER:
                return new Vektor(Vektor.CARTESIAN, 10.0, -2 + SIZE_OF_MOVE);

            default:
                return new Vektor(Vektor.CARTESIAN, 25.0, 25.0 + SIZE_OF_MOVE);
        }
    }

    /**
     * Builds a player's target point from its formation entry and the ball. It takes the home
     * point plus the ball coordinates scaled by the entry's attraction factors, then caps x to
     * half of maxXpercentage of the pitch width. Behind-ball entries keep y at or below the ball,
     * y is held within the entry's own limits, and maxY caps it last. numberPlayer must lie in
     * 1..11, and positionBall must be non-null because its getters are called.
     */
    public static Vektor getStrategicPosition(int numberPlayer, Vektor positionBall, double maxY,
                                              boolean isBallPossition, double maxXpercentage,
                                              PlayerFormationInfo12.FORMATION formationType) {

        // UNKNOWN falls back to the shared currentFormation, so the table used can change between
        // calls even when the caller's argument does not.
        if (formationType == PlayerFormationInfo12.FORMATION.UNKNOWN) {
            formationType = currentFormation;
        }
        // Starting at 0 means any formation value without a case below, including UNKNOWN if
        // currentFormation holds it, reads the ATTACK table.
        int formationIndex = 0;
        switch (formationType){
            case ATTACK:
                formationIndex = 0;
                break;
            case DEFENSE:
                formationIndex = 1;
                break;
            case ATTACK_EVO:
                formationIndex = 2;
                break;
            case DEFENSE_EVO:
                formationIndex = 3;
                break;
            case MAX_OFFENSIVE:
                formationIndex = 4;
                break;
            case MAX_DEFENSIVE:
                formationIndex = 5;
                break;
            case ATTACK1:
            	formationIndex = 6;
            	break;
            case DEFENSE1:
            	formationIndex = 7;
            	break;
        }

        // ArrayList.get throws IndexOutOfBoundsException when numberPlayer is outside 1..11.
        PlayerFormationInfo12 playerInfo = formationList.get(formationIndex).get(numberPlayer - 1);

        // Example: a home of (11, 0), attraction factors 0.25 and 0.7 and the ball at (20, 10)
        // give x = 11 + 5 = 16 and y = 0 + 7 = 7.
        double x = playerInfo.getHomePosition().getX() + positionBall.getX() * playerInfo.getAttractionX();
        double y = playerInfo.getHomePosition().getY() + positionBall.getY() * playerInfo.getAttractionY();

        // With maxXpercentage 0.8 the limit is 0.5 * 0.8 * 68 = 27.2, so x = -30 becomes -27.2 and
        // x = 16 is kept. signum keeps the player on the same side of the centre line.
        if (Math.abs(x) > 0.5 * maxXpercentage * PITCH_WIDTH) {
            x = Math.signum(x) * 0.5 * maxXpercentage * PITCH_WIDTH;
        }
        // For behind-ball entries y may not exceed the ball's y, so a computed y of 12 with the
        // ball at y 10 becomes 10.
        if (playerInfo.isBehindBall()) {
            if (y > positionBall.getY()) {
                y = positionBall.getY();
            }
        }

        // The entry limits apply after the behind-ball rule, so a minY above the ball's y lifts
        // the player past the ball again. With limits -45 and 2, a y of 10 becomes 2 and a y of
        // -50 becomes -45.
        if (y > playerInfo.getMaxY()) {
            y = playerInfo.getMaxY();
        } else if (y < playerInfo.getMinY()) {
            y = playerInfo.getMinY();
        }
        // The caller's maxY is applied last and wins over the entry's minY: with entry limits
        // -45..2 and maxY -50, the result is -50.
        if(y>maxY) y=maxY;
        return new Vektor(Vektor.CARTESIAN, x, y);
    }
    
    /**
	 * Returns what P_CONF are the most suitable for a given situation.
	 * 
	 * @param pta
	 *            analyzer providing the available and ranked player types
	 * 
	 * @return indices 0-10 hold the respective P_CONFs
	 */
	public static PConf[] getPConfForPlayers(PlayerTypeAnalyzer pta) {

		// all p_conf we have
		PConf[] all = pta.getAllPConf();

		// this is where we will put the player configurations
		PConf[] resultPConf = new PConf[11];

		// data from analyzer
		int pcSize = pta.getPcSize();
		// Per-type use counters indexed by type number. This method raises them in place and hands
		// the array back at the end, so counts the analyzer already holds limit what can be picked
		// here.
		int[] ptypeIsAv = pta.getPtypeIsAv();
		// Each ranking lists type indices in order of preference. The loops read its first pcSize
		// entries and use each as an index into both ptypeIsAv and all.
		int[] ranked_DP = pta.getRanked_DP();
		int[] ranked_St = pta.getRanked_St();
		int[] ranked_DP_St = pta.getRanked_DP_St();
		int[] ranked_1DP_2St = pta.getRanked_1DP_2St();
		int[] ranked_2DP_1St = pta.getRanked_2DP_1St();
		int[] ranked_KM_DP_St = pta.getRanked_KM_DP_St();

		// the goalie always gets the default type
		resultPConf[0] = all[0].cloned();
		// This increment skips the cap check, so type 0's count can end above 3, after which the
		// loops below no longer choose it.
		ptypeIsAv[0]++;

		// slot 9: best available type by DP ranking
		for (int i = 0; i < pcSize; i++) {
			// A type is usable while its counter is below 3, so each pick in these loops raises it
			// to at most 3. Slots are filled in the order 0, 9, 3, 6, 8, 10, 2, 5, 7, 1, 4, and
			// earlier slots get first choice of a shared type.
			if (ptypeIsAv[ranked_DP[i]] < 3) {
				resultPConf[9] = all[ranked_DP[i]].cloned();
				ptypeIsAv[ranked_DP[i]]++;
				// break keeps only the first usable type. If none of the first pcSize ranked types
				// is usable, the slot stays null.
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 3: next available type by DP ranking
		for (int i = 0; i < pcSize; i++) {
			// No separate marker is needed for "next": the counter raised for slot 9 is what skips
			// a type once it reaches 3. If type 4 tops the DP ranking with count 0, slots 9 and 3
			// both take it and its count becomes 2.
			if (ptypeIsAv[ranked_DP[i]] < 3) {
				resultPConf[3] = all[ranked_DP[i]].cloned();
				ptypeIsAv[ranked_DP[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 6: best available type by KM_DP_St ranking
		for (int i = 0; i < pcSize; i++) {
			// If type 4 also tops this ranking, slot 6 makes its third use. Slot 2 then skips it
			// and takes the next DP type whose count is below 3.
			if (ptypeIsAv[ranked_KM_DP_St[i]] < 3) {
				resultPConf[6] = all[ranked_KM_DP_St[i]].cloned();
				ptypeIsAv[ranked_KM_DP_St[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 8: best available type by DP_St ranking
		for (int i = 0; i < pcSize; i++) {
			if (ptypeIsAv[ranked_DP_St[i]] < 3) {
				resultPConf[8] = all[ranked_DP_St[i]].cloned();
				ptypeIsAv[ranked_DP_St[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 10: best available type by 2DP_1St ranking
		for (int i = 0; i < pcSize; i++) {
			if (ptypeIsAv[ranked_2DP_1St[i]] < 3) {
				resultPConf[10] = all[ranked_2DP_1St[i]].cloned();
				ptypeIsAv[ranked_2DP_1St[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 2: next available type by DP ranking
		for (int i = 0; i < pcSize; i++) {
			if (ptypeIsAv[ranked_DP[i]] < 3) {
				resultPConf[2] = all[ranked_DP[i]].cloned();
				ptypeIsAv[ranked_DP[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 5: best available type by 1DP_2St ranking
		for (int i = 0; i < pcSize; i++) {
			// Slots 5 and 7 read the same ranking back to back, so a type with count 1 can fill
			// both and reach 3.
			if (ptypeIsAv[ranked_1DP_2St[i]] < 3) {
				resultPConf[5] = all[ranked_1DP_2St[i]].cloned();
				ptypeIsAv[ranked_1DP_2St[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 7: next available type by 1DP_2St ranking
		for (int i = 0; i < pcSize; i++) {
			if (ptypeIsAv[ranked_1DP_2St[i]] < 3) {
				resultPConf[7] = all[ranked_1DP_2St[i]].cloned();
				ptypeIsAv[ranked_1DP_2St[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 1: best available type by St ranking
		for (int i = 0; i < pcSize; i++) {
			// Slots 1 and 4 are filled last, so they only get types whose count is still below 3
			// after the nine earlier picks.
			if (ptypeIsAv[ranked_St[i]] < 3) {
				resultPConf[1] = all[ranked_St[i]].cloned();
				ptypeIsAv[ranked_St[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// slot 4: next available type by St ranking
		for (int i = 0; i < pcSize; i++) {
			if (ptypeIsAv[ranked_St[i]] < 3) {
				resultPConf[4] = all[ranked_St[i]].cloned();
				ptypeIsAv[ranked_St[i]]++;
				break;
			} // if possible to set
		} // foreach P_CONF we have

		// Writes the updated counts back, so the analyzer keeps the uses made here. Calling this
		// method again with the same analyzer starts from these raised counts.
		pta.setPtypeIsAv(ptypeIsAv); // give data back

		// Any index other than 0 can be null when its ranking offered no type under the cap.
		return resultPConf;

	}
}
