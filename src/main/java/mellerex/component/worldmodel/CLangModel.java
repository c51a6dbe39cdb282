/*
 * Keeps a player's coach-language rule base and checks rule conditions against the current world
 * state. Each coach message arrives through update(CoachSayInfo). Rule definitions are added to
 * the inactive list, rule messages move rules between the inactive and active lists, and delete
 * messages drop rules from the inactive list. evaluateRuleCondition walks the active rules and
 * tests each condition with evaluateCondition. That method recurses through NOT, AND and OR and
 * calls isPosinRegion for ball positions and evaluateCompare for counters. The two rule lists are
 * the shared state, so a rule has to be defined before it can be switched on.
 */
package mellerex.component.worldmodel;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import mellerex.component.WorldModel;
import mellerex.component.geometry.Vektor;
import mellerex.component.infotypes.CoachSayInfo;
import mellerex.component.infotypes.PlayModeInfo;
import mellerex.component.infotypes.PlayerSayInfo;
import mellerex.component.infotypes.RefereeInfo;
import mellerex.component.infotypes.SenseBodyInfo;
import mellerex.component.infotypes.VisualInfo;
import mellerex.component.speechacts.coachlanguage.ActivationElement;
import mellerex.component.speechacts.coachlanguage.CPoint;
import mellerex.component.speechacts.coachlanguage.Condition;
import mellerex.component.speechacts.coachlanguage.DefineDirective;
import mellerex.component.speechacts.coachlanguage.DefineMessage;
import mellerex.component.speechacts.coachlanguage.DefineRegion;
import mellerex.component.speechacts.coachlanguage.DefineRule;
import mellerex.component.speechacts.coachlanguage.DeleteMessage;
import mellerex.component.speechacts.coachlanguage.Directive;
import mellerex.component.speechacts.coachlanguage.Region;
import mellerex.component.speechacts.coachlanguage.RuleMessage;
import mellerex.component.speechacts.coachlanguage.TypeConstants;
import mellerex.component.speechacts.coachlanguage.UnumSet;

public class CLangModel implements IModel {

  /**
   * Source of the cycle, goal counts, play mode, ball position and own player number read by the
   * condition and directive checks.
   */
  private WorldModel world = null;
  /**
   * Raw coach messages, appended in arrival order by addCoachSayInfo.
   */
  private LinkedList<CoachSayInfo> clangList = new LinkedList<CoachSayInfo>();
  /**
   * Active rules; only these are tested by evaluateRuleCondition.
   */
  private LinkedList<DefineRule> ruleListOn = new LinkedList<DefineRule>();
  /**
   * Defined but inactive rules. New definitions land here, and deleteRule searches only this list,
   * so an active rule must be switched off before it can be deleted.
   */
  private LinkedList<DefineRule> ruleListOff = new LinkedList<DefineRule>();

  
  public CLangModel(WorldModel world) {
    this.world = world;
  }


  //Implements IModel.
  public void update(CoachSayInfo info)
  {
    // Message types other than DEFINE, RULE and DELETE are printed to standard output and
    // otherwise ignored.
    TypeConstants.MESSAGETYPE type = info.getMessageType();
    
    switch (type) {
    case DEFINE:
      Iterator<DefineMessage> iterator = info.getDefineList().iterator();
      while (iterator.hasNext()) {
        DefineMessage dm = iterator.next();
        TypeConstants.DEFINETYPE define = dm.getDefineType();
        switch (define) {
        case DEFINED:
          evaluateDirectiveMessage(dm.getDefineDirective());
          break;
        case DEFINER:
          evaluateRegionMessage(dm.getDefineRegion());
          break;
        case DEFINERULE:
          // A new rule starts inactive and needs a later RULE message to take effect. Defining the
          // same name twice keeps both copies, and activation by that name then moves both.
          ruleListOff.add(dm.getDefineRule());
          break;
        default:
          System.out.println(info.toString());
        }
      }
      break;
    case RULE:
      ruleActivation(info.getRuleMessage());
      break;
    case DELETE:
      deleteRule(info.getDeleteMessage());
      break;
    default:
      System.out.println(info.toString());
    }
  }
  
  public void evaluateRegionMessage(DefineRegion dr)
  {
    evaluateRegion(dr.getRegion());
  }

  /**
   * Only the POINT region type does anything here; any other type leaves the switch without
   * action.
   */
  public void evaluateRegion(Region reg)
  {
    TypeConstants.REGIONTYPE type = reg.getRegionType();

    switch(type) {
    case POINT:
      evaluatePoint(reg.getPoint());
      break;
      //TODO: Ending missing cases.
    }
  }
  
  /**
   * Starts from a Vektor built by its no-argument constructor and copies coordinates only for XY
   * points; any other point type returns the Vektor as constructed.
   */
  public Vektor evaluatePoint(CPoint pt)
  {
    TypeConstants.POINTTYPE type = pt.getPointType();
    Vektor v = new Vektor();

    switch(type) {
    case XY:
      v.setX(pt.getX());
      v.setY(pt.getY());
      break;
      //TODO: Ending cases.
    }
    return v;
  }

  public void evaluateDirectiveMessage(DefineDirective dd)
  {
  }


  /**
   * Each activation element switches its named rules on or off. If the first id is "all", every
   * rule in the source list moves and the remaining ids are ignored. Otherwise each id is tested
   * with String.matches against every rule name, so the rule name acts as a regular expression
   * that must match the whole id, and all matching rules move, not just the first. Example:
   * turning on ids [r1, r2] with inactive [r1, r3] leaves active [r1] and inactive [r3]. Ids that
   * match nothing are ignored.
   */
  public void ruleActivation(RuleMessage ruleMessage)
  {
    LinkedList<ActivationElement> activationList = ruleMessage.getActivationList();
    ListIterator<ActivationElement> aeIterator = activationList.listIterator();
    ActivationElement ae;
    LinkedList<String> ruleList;

    while(aeIterator.hasNext()) {
      ae = aeIterator.next();
      // An empty id list makes getFirst throw NoSuchElementException.
      ruleList = ae.getRuleList().getIdList();
      if(ae.isRuleOn()) {
        if(ruleList.getFirst().matches("all")) {
          Iterator<DefineRule> frIterator = ruleListOff.iterator();
          DefineRule rule;
          while(frIterator.hasNext()) {
            rule = frIterator.next();
            ruleListOn.add(rule);
            // Removing through the iterator avoids ConcurrentModificationException while the list
            // is drained; moved rules keep their relative order.
            frIterator.remove();
          }
        }
        else {
          Iterator<String> sIterator = ruleList.iterator();
          while(sIterator.hasNext()) {
            String name = sIterator.next();
            Iterator<DefineRule> frIterator = ruleListOff.iterator();
            DefineRule rule;
            while(frIterator.hasNext()) {
              rule = frIterator.next();
              if(name.matches(rule.getRuleName())) {
                ruleListOn.add(rule);
                frIterator.remove();
              }
            }
          }
        }
      } // End if(ae.isRuleOn())
      else {
        // Switching off mirrors the branch above, with the active and inactive lists swapped.
        if(ruleList.getFirst().matches("all")) {
          Iterator<DefineRule> frIterator = ruleListOn.iterator();
          DefineRule rule;
          while(frIterator.hasNext()) {
            rule = frIterator.next();
            ruleListOff.add(rule);
            frIterator.remove();
          }
        }
        else {
          Iterator<String> sIterator = ruleList.iterator();
          while(sIterator.hasNext()) {
            String name = sIterator.next();
            Iterator<DefineRule> frIterator = ruleListOn.iterator();
            DefineRule rule;
            while(frIterator.hasNext()) {
              rule = frIterator.next();
              if(name.matches(rule.getRuleName())) {
                ruleListOff.add(rule);
                frIterator.remove();
              }
            }
          }
        }
      } // End else
    } // End of while(aeIterator.hasNext)
  }

  /**
   * Removes every inactive rule whose name pattern matches one of the ids; active rules are never
   * touched, and "all" gets no special handling here.
   */
  public void deleteRule(DeleteMessage deleteMessage)
  {
    LinkedList<String> deleteList = deleteMessage.getDeleteList().getIdList();
    Iterator<String> sIterator = deleteList.iterator();

    while(sIterator.hasNext()) {
      String name = sIterator.next();
      Iterator<DefineRule> frIterator = ruleListOff.iterator();
      DefineRule rule;
      while(frIterator.hasNext()) {
        rule = frIterator.next();
        if(name.matches(rule.getRuleName())) {
         frIterator.remove();
        }
      }
    }
  }

  public void addCoachSayInfo(CoachSayInfo coachSayInfo)
  {
    clangList.add(coachSayInfo);
  }


  /**
   * Tests every active rule without stopping at the first hit and runs the directive list of each
   * rule whose condition holds. Returns true if at least one fired, and false for an empty active
   * list.
   */
  public boolean evaluateRuleCondition()
  {
    Iterator<DefineRule> iterator = ruleListOn.iterator();
    boolean evaluation = false;
    DefineRule dr;

    while(iterator.hasNext()) {
      dr = iterator.next();
      if(evaluateCondition(dr.getRule().getCondition())) {
        evaluation = true;
        evaluateDirectiveList(dr.getRule().getDirectiveList());
      } // End if (
    } // End of while(iterator..
    return evaluation;
  }

  public void evaluateDirectiveList(LinkedList<Directive> directiveList)
  {
  }

  /**
   * Linear scan of the numbers in the set; an empty set gives false.
   */
  public boolean isInUnumSet(int player, UnumSet unumSet)
  {
    Iterator<Integer> iterator = unumSet.getUnumIntList().iterator();
    int unum;

    while(iterator.hasNext()) {
      unum = iterator.next();
      if (player == unum) {
        return true;
      }
    }
    return false;
  }

  public void evaluateDirective(Directive directive)
  {
    isInUnumSet(world.getSelfRef().getNumber(), directive.getUnumSet());
  }


  /**
   * Each sign is the cross product of one edge with the vector from that edge's start to the
   * point, so its sign tells which side of the edge the point lies on. The point counts as inside,
   * border included, when all three signs agree, whatever the vertex winding. Example: triangle
   * (0,0),(1,0),(0,1) and point (0.2,0.2) give signs -0.2, -0.6 and -0.2, all at or below zero, so
   * the result is true.
   */
  public boolean isPosinTri(CPoint tri1, CPoint tri2, CPoint tri3, double x, double y)
  {
    double sign1, sign2, sign3;

    sign1 = (tri2.getY()-tri1.getY())*(x-tri1.getX())-(tri2.getX()-tri1.getX())*(y-tri1.getY());
    sign2 = (tri3.getY()-tri2.getY())*(x-tri2.getX())-(tri3.getX()-tri2.getX())*(y-tri2.getY());
    sign3 = (tri1.getY()-tri3.getY())*(x-tri3.getX())-(tri1.getX()-tri3.getX())*(y-tri3.getY());

    if((sign1>=0.0 && sign2>=0.0 && sign3>=0.0) || (sign1<=0.0 && sign2<=0.0 && sign3<=0.0)) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * All bounds are inclusive, so a point on a region's edge counts as inside.
   */
  public boolean isPosinRegion(Vektor vector, Region region)
  {
    double x = vector.getX();
    double y = vector.getY();
    double xMax, xMin, yMax, yMin, r;

    switch(region.getRegionType()) {
    case REC:
      // Rectangle corners may come in any order, and the max/min pairs normalise them. Example:
      // corners (10,-5) and (0,5) give x in 0..10 and y in -5..5.
      xMax = (region.getRecPoint2().getX()>=region.getRecPoint1().getX())?region.getRecPoint2().getX():region.getRecPoint1().getX();
      xMin = (region.getRecPoint2().getX()<=region.getRecPoint1().getX())?region.getRecPoint2().getX():region.getRecPoint1().getX();
      yMax = (region.getRecPoint2().getY()>=region.getRecPoint1().getY())?region.getRecPoint2().getY():region.getRecPoint1().getY();
      yMin = (region.getRecPoint2().getY()<=region.getRecPoint1().getY())?region.getRecPoint2().getY():region.getRecPoint1().getY();

      if(x<=xMax && x>=xMin && y<=yMax && y>=yMin) {
        return true;
      } else {
        return false;
      } 
    case ARC:
      // r is the distance from the arc centre, and arcReal1 and arcReal2 act as the inclusive
      // inner and outer radius.
      r = Math.sqrt((x-region.getArcPoint().getX())*(x-region.getArcPoint().getX())+(y-region.getArcPoint().getY())*(y-region.getArcPoint().getY()));
      if(r<=region.getArcReal2() && r>=region.getArcReal1()) {
        // At the centre the angle test is skipped, so the centre counts as inside whenever the
        // radius range allows zero. The angle is the coach's: in degrees from the own y axis
        // (towards the opponent goal) towards the own x axis.
        if(r!=0.0) {
          double angle = Math.toDegrees(Math.atan2(x-region.getArcPoint().getX(), y-region.getArcPoint().getY()));
          // atan2 yields angles in -180..180, and arcReal3 and arcReal4 are compared in that range
          // without wrap-around. Example: with centre (0,0), point (1,1) gives 45 and point (0,1)
          // gives 0.
          if(angle<=region.getArcReal4() && angle>=region.getArcReal3()) {
            return true;
          } else {
            return false;
          }
        } else {
          return true;
        }
      } else {
        return false;
      }
    case POINT:
      // Exact floating-point equality, so only a position with identical coordinates matches.
      if(x==region.getPoint().getX() && y==region.getPoint().getY())
        return true;
      else
        return false;
    case QUAD:
      CPoint quad1 = region.getQuadPoint1();
      CPoint quad2 = region.getQuadPoint2();
      CPoint quad3 = region.getQuadPoint3();
      CPoint quad4 = region.getQuadPoint4();
      if( isPosinTri(quad1, quad2, quad3, x, y) && isPosinTri(quad3, quad4, quad1, x, y)) {
        return true;
      } else {
        return false;
      }
    case REG:
      // A union of regions: true as soon as any member contains the point, and false for an empty
      // list. Members can themselves be REG, so the check recurses.
      Iterator<Region> regIterator = region.getRegionList().iterator();
      Region reg;
    
      while(regIterator.hasNext()) {
        reg = regIterator.next();
        if(isPosinRegion(vector, reg)) {
          return true;
        }
      }
      return false;
    case TRI:
      CPoint tri1 = region.getTriPoint1();
      CPoint tri2 = region.getTriPoint2();
      CPoint tri3 = region.getTriPoint3();
      return(isPosinTri(tri1, tri2, tri3, x, y));
    case INIT:
      return false;
    case NULL:
      return false;
    default:
      return false;
    }
  }


  /**
   * Applies the operator named by com to A and B. An unknown operator or a null com gives false,
   * because equals is called on the literal.
   */
  public boolean compare(int A, int B, String com)
  {
    if ("<".equals(com)) {
      if(A < B) return true;
      else return false;
    }
    else if (">".equals(com)) {
      if(A > B) return true;
      else return false;
    }
    else if (">=".equals(com)) {
      if(A >= B) return true;
      else return false;
    }
    else if ("<=".equals(com)) {
      if(A <= B) return true;
      else return false;
    }
    else if ("==".equals(com)) {
      if(A == B) return true;
      else return false;
    }
    else if ("!=".equals(com)) {
      if(A != B) return true;
      else return false;
    }

    return false;
  }


  /**
   * The world value is always the left operand and the condition's integer the right. Example:
   * TIME with "<" and 3000 holds while the cycle is below 3000.
   */
  public boolean evaluateCompare(Condition com)
  {
    switch (com.getCondCompType()) {
    case TIME:
      return(compare(world.getCycle(), com.getCondCompInt(), com.getCondComp()));
    case OPP_GOALS:
      return(compare(world.getGoalsOther(), com.getCondCompInt(), com.getCondComp()));
    case OUR_GOALS:
      return(compare(world.getGoalsTeam(), com.getCondCompInt(), com.getCondComp()));
    case GOAL_DIFF:
      return(compare(world.getGoalDiff(), com.getCondCompInt(), com.getCondComp()));
    default:
      return false;
    }
  }

  // Evaluates a condition
  public boolean evaluateCondition(Condition condition)
  {
    // Composite conditions recurse, so nesting depth is limited only by the stack.
    TypeConstants.CONDITIONTYPE type = condition.getConditionType();
    Region bposRegion;
    Vektor bpos;

    switch(type) {
    case TRUE:
      return true;
    case FALSE:
      return false;
      //TODO: Implement method!
    case BOWNER:
      condition.isTeamOur();
      return false;
    case PLAYM:
      // Compared with ==, so both sides must be the same value or the same object.
      if(world.getPlayMode() == condition.getPlayMode()) {
        return true;
      } else {
        return false;
      } 
    case BPOS:
      bposRegion = condition.getRegion();
      // The ball position is read from the world model at call time.
      bpos =world.getBallRef().getPosition();
      return (isPosinRegion(bpos,bposRegion));
    case CONDCOMP:
      return evaluateCompare(condition);
    case NOT:
      return !evaluateCondition(condition.getNot());
    case AND:
      // An empty operand list leaves and at true.
      boolean and = true;
      Iterator<Condition> andIterator = condition.getAnd().iterator();
      /** for each condition, ask if true. until 1 returns false */
      while(and && andIterator.hasNext()) {
        Condition cond = andIterator.next();
        and = evaluateCondition(cond);
      }
      return and;
    case OR:
      // An empty operand list leaves or at false.
      boolean or = false;
      Iterator<Condition> orIterator = condition.getAnd().iterator();
      /** for each condition, ask if true, until 1 returns true */
      while( !or && orIterator.hasNext() ) {
        Condition cond2 = orIterator.next();
        or = evaluateCondition(cond2);
      }
      return or;
    default:
      return false;
    }
  }


  //Implements IModel.
  public void update(SenseBodyInfo info)
  {
    //No implementation
  }
  //Implements IModel.
  public void update(VisualInfo info)
  {
    //No implementation
  }
  //Implements IModel.
  public void update(RefereeInfo info)
  {
    //No implementation
  }
  //Implements IModel.
  public void update(PlayModeInfo info)
  {
    //No implementation
  }
  //Implements IModel.
  public void update(PlayerSayInfo info)
  {
    //No implementation
  }

}
 //END OF CLangModel
