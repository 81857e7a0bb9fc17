// Stand-in for com.lky.toucheffectsmodule.types.TouchEffectsWholeType (TouchEffects library, not
// served): the touch effect given to views. SCALE shrinks a pressed view a little; NONE does nothing.
package com.lky.toucheffectsmodule.types;

public enum TouchEffectsWholeType {
    SCALE,
    NONE
}
