package com.misara.entity;

/**
 * Version-check response of the legacy request; same as UpgradeApkDataEntity.
 */
public class VersionDataEntity extends UpgradeApkDataEntity {
}
