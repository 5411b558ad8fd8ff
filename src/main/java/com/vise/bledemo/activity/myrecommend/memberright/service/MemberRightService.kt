/*
 * Declares MemberRightService as an interface that has no members.
 */
package com.vise.bledemo.activity.myrecommend.memberright.service

interface MemberRightService
