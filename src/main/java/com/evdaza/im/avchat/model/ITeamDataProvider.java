/*
 * Abstract contract that resolves a display name from a team id and an account, in two variants.
 */
package com.evdaza.im.avchat.model;

public abstract class ITeamDataProvider {

    public abstract String getDisplayNameWithoutMe(String teamId, String account);

    public abstract String getTeamMemberDisplayName(String teamId, String account);
}
