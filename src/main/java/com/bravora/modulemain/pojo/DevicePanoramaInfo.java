/*
 * Holds panorama settings in nested objects: installMode, then wall or ceil, then patrol. Wall and
 * ceiling have the same shape in separate classes: a default display mode number and a patrol with
 * two flags. Nothing here computes anything. A level that was never filled stays null, so a reader
 * checks each level before going deeper.
 */
package com.bravora.modulemain.pojo;

/**
 * The panorama options of a lens as the white-label configuration gives them: per mounting (wall,
 * ceiling) the default display mode and the cruise (patrol) settings.
 */
public class DevicePanoramaInfo {
    /**
     * Null until setInstallMode is called.
     */
    private InstallModeBean installMode;

    public InstallModeBean getInstallMode() {
        return installMode;
    }

    public void setInstallMode(InstallModeBean installMode) {
        this.installMode = installMode;
    }

    public static class InstallModeBean {
        private WallBean wall;
        private CeilBean ceil;

        public WallBean getWall() {
            return wall;
        }

        public void setWall(WallBean wall) {
            this.wall = wall;
        }

        public CeilBean getCeil() {
            return ceil;
        }

        public void setCeil(CeilBean ceil) {
            this.ceil = ceil;
        }

        /**
         * Settings for a lens mounted on a wall; CeilBean holds the same settings for a ceiling
         * mount.
         */
        public static class WallBean {
            private int defaultDisplayMode;
            private PatrolBeanX patrol;

            public void setDefaultDisplayMode(int defaultDisplayMode) {
                this.defaultDisplayMode = defaultDisplayMode;
            }

            public PatrolBeanX getPatrol() {
                return patrol;
            }

            public void setPatrol(PatrolBeanX patrol) {
                this.patrol = patrol;
            }

            /**
             * Holds the same two flags as CeilBean.PatrolBean, but the two classes are distinct
             * types, so one cannot be passed where the other is expected.
             */
            public static class PatrolBeanX {
                private boolean enable;
                private boolean defaultStart;

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }

                public void setDefaultStart(boolean defaultStart) {
                    this.defaultStart = defaultStart;
                }
            }
        }

        public static class CeilBean {
            /**
             * Ceiling counterpart of WallBean's defaultDisplayMode; a plain int with no range
             * check.
             */
            private int defaultDisplayMode;
            private PatrolBean patrol;

            public void setDefaultDisplayMode(int defaultDisplayMode) {
                this.defaultDisplayMode = defaultDisplayMode;
            }

            public PatrolBean getPatrol() {
                return patrol;
            }

            public void setPatrol(PatrolBean patrol) {
                this.patrol = patrol;
            }

            public static class PatrolBean {
                private boolean enable;
                private boolean defaultStart;

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }

                public void setDefaultStart(boolean defaultStart) {
                    this.defaultStart = defaultStart;
                }
            }
        }
    }
}
