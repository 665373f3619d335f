/*
 * Caches team info by team id in a concurrent map and builds member display names from it, falling
 * back to the user info provider. updateTeam also copies each member's name and avatar into that
 * provider, so the two caches share member data. clear empties only the team map.
 */
package com.evdaza.im.team;

import android.text.TextUtils;

import com.evdaza.im.api.IMUIKit;
import com.evdaza.im.business.doctor.bean.GetTeamInfoInput;
import com.evdaza.im.impl.NimUIKitImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群资料缓存，来自 GetTeamInfoInput
 */
public class TeamHelper {

    private static final Map<String, GetTeamInfoInput> teams = new ConcurrentHashMap<>();

    /**
     * 缓存群资料，群成员同时写入用户资料
     */
    public static void updateTeam(GetTeamInfoInput info) {
        // Entries without a team id are skipped rather than stored under a null key, which
        // ConcurrentHashMap rejects.
        if (info == null || info.team == null || info.team.tid == null) {
            return;
        }
        teams.put(info.team.tid, info);
        // members is iterated without a null check, so info must carry a member list.
        for (GetTeamInfoInput.TeamMember member : info.members) {
            IMUIKit.getUserInfoProvider().putUser(member.accid, member.real_name, member.head_image);
        }
    }

    private static GetTeamInfoInput getTeam(String tid) {
        return tid == null ? null : teams.get(tid);
    }

    public static void clear() {
        teams.clear();
    }

    /**
     * 群昵称，没有则用户名，再没有则账号
     */
    public static String getDisplayNameWithoutMe(String tid, String account) {
        GetTeamInfoInput team = getTeam(tid);
        if (team != null) {
            for (GetTeamInfoInput.TeamMember member : team.members) {
                // A member with an empty real_name falls through to the user info name and then to
                // the account. Example: account a1 with both names empty returns a1.
                if (TextUtils.equals(member.accid, account) && !TextUtils.isEmpty(member.real_name)) {
                    return member.real_name;
                }
            }
        }
        String name = IMUIKit.getUserInfoProvider().getUserInfo(account).getName();
        return TextUtils.isEmpty(name) ? account : name;
    }

    public static String getTeamMemberDisplayName(String tid, String account) {
        // Compared with the logged-in account held by NimUIKitImpl.
        if (TextUtils.equals(account, NimUIKitImpl.getAccount())) {
            return "我";
        }
        return getDisplayNameWithoutMe(tid, account);
    }
}
