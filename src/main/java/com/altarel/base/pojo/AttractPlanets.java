package com.altarel.base.pojo;

import java.io.Serializable;

/**
 * A planet that attracts the user's current one (UserPlanet.attractPlanets); nothing reads its fields.
 */
public class AttractPlanets implements Serializable {
}
